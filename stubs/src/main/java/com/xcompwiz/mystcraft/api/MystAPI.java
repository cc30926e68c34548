// Stand-in for Mystcraft's API entry point (Mystcraft API); its handles stay null, as when Mystcraft is absent.
package com.xcompwiz.mystcraft.api;

public class MystAPI
{

	public static ISymbolAPI symbol;

	public interface ISymbolAPI
	{

		void blacklistIdentifier(String identifier);

	}

}
