// Stand-in for Forge's Configuration (game host): categories of properties kept in a plain text file.
package net.minecraftforge.common;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

// The file: "# comment" lines, then "category {", its "key=value" lines and "key <" ... ">" lists, then "}".
public class Configuration
{

	private final File file;
	private final Map<String, Map<String, Property>> categories = new TreeMap<String, Map<String, Property>>();
	private final Map<String, String> comments = new HashMap<String, String>();

	public Configuration(File file)
	{
		this.file = file;
		load();
	}

	/**
	 * Category names are kept as given here, while Forge lowercases them.
	 */
	private Map<String, Property> category(String name)
	{
		if ( !categories.containsKey( name ) )
			categories.put( name, new TreeMap<String, Property>() );
		return categories.get( name );
	}

	private Property property(String category, String key, String value, String[] values)
	{
		Map<String, Property> c = category( category );
		if ( !c.containsKey( key ) )
			c.put( key, new Property( value, values ) );
		return c.get( key );
	}

	public void addCustomCategoryComment(String category, String comment)
	{
		category( category );
		comments.put( category, comment );
	}

	public Property get(String category, String key, String defaultValue)
	{
		return property( category, key, defaultValue, null );
	}

	public Property get(String category, String key, String defaultValue, String comment)
	{
		Property p = get( category, key, defaultValue );
		p.comment = comment;
		return p;
	}

	public Property get(String category, String key, int defaultValue)
	{
		return get( category, key, Integer.toString( defaultValue ) );
	}

	public Property get(String category, String key, boolean defaultValue)
	{
		return get( category, key, Boolean.toString( defaultValue ) );
	}

	public Property get(String category, String key, double defaultValue)
	{
		return get( category, key, Double.toString( defaultValue ) );
	}

	public Property get(String category, String key, String[] defaultValues)
	{
		return property( category, key, null, defaultValues );
	}

	/**
	 * This only reads or sets the entry; Forge also searches for a free item id when the default
	 * one is taken.
	 */
	public Property getItem(String key, int defaultID)
	{
		return get( "item", key, defaultID );
	}

	public void load()
	{
		if ( !file.exists() )
			return;

		try
		{
			BufferedReader in = new BufferedReader( new InputStreamReader( new FileInputStream( file ), "UTF-8" ) );
			String category = null;
			Property list = null;
			List<String> entries = new ArrayList<String>();
			for (String line = in.readLine(); line != null; line = in.readLine())
			{
				line = line.trim();
				if ( line.length() == 0 || line.startsWith( "#" ) )
					continue;

				if ( list != null )
				{
					if ( line.equals( ">" ) )
					{
						list.values = entries.toArray( new String[entries.size()] );
						list = null;
						entries.clear();
					}
					else
						entries.add( line );
				}
				else if ( line.equals( "}" ) )
					category = null;
				else if ( line.contains( "=" ) )
					property( category, line.substring( 0, line.indexOf( '=' ) ), null, null ).value = line.substring( line.indexOf( '=' ) + 1 );
				else if ( line.endsWith( "{" ) )
					category = line.substring( 0, line.length() - 1 ).trim();
				else if ( line.endsWith( "<" ) )
					list = property( category, line.substring( 0, line.length() - 1 ).trim(), null, null );
			}
			in.close();
		}
		catch (IOException e)
		{
			throw new RuntimeException( "Cannot read " + file, e );
		}
	}

	public void save()
	{
		try
		{
			file.getAbsoluteFile().getParentFile().mkdirs();
			PrintWriter out = new PrintWriter( file, "UTF-8" );
			for (Map.Entry<String, Map<String, Property>> c : categories.entrySet())
			{
				if ( comments.containsKey( c.getKey() ) )
					for (String line : comments.get( c.getKey() ).split( "\n" ))
						out.println( "# " + line );

				out.println( c.getKey() + " {" );
				for (Map.Entry<String, Property> e : c.getValue().entrySet())
				{
					Property p = e.getValue();
					if ( p.comment != null )
						out.println( "\t# " + p.comment );

					// Keys are written with no type letter here, while Forge writes them as S:key,
					// I:key and so on, so the two file formats differ.
					if ( p.values == null )
						out.println( "\t" + e.getKey() + "=" + p.value );
					else
					{
						out.println( "\t" + e.getKey() + " <" );
						for (String v : p.values)
							out.println( "\t\t" + v );
						out.println( "\t>" );
					}
				}
				out.println( "}" );
				out.println();
			}
			out.close();
		}
		catch (IOException e)
		{
			throw new RuntimeException( "Cannot write " + file, e );
		}
	}

}
