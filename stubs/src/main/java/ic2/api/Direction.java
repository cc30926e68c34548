// Stand-in for IC2's Direction (IC2 API).
package ic2.api;

public class Direction
{
}
