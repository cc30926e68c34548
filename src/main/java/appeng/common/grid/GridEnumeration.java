/*
 * Tracks grid tiles per world by block position and turns their adjacency into networks, each
 * handed to its single controller. Callers queue nodes through addNode, rmvNode and updateNode,
 * which feed two queues, and update then drains them in two phases. The first phase recomputes
 * each queued node's physical and visual links to its six neighbours and pushes the neighbours on
 * changed sides onto the same queue. The second phase runs a breadth-first walk from each changed
 * node, collects members and controllers, and either configures the one controller or clears the
 * grid. A long counter stamps nodes so each is handled at most once per phase.
 */
package appeng.common.grid;

import appeng.api.DimentionalCoord;
import appeng.api.WorldCoord;
import appeng.api.exceptions.AppEngException;
import appeng.api.me.tiles.IColoredMETile;
import appeng.api.me.tiles.IConnectionSensitive;
import appeng.api.me.tiles.IDirectionalMETile;
import appeng.api.me.tiles.IFulllyOptionalMETile;
import appeng.api.me.tiles.IGridTeleport;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.api.me.tiles.INonSignalBlock;
import appeng.api.me.tiles.IOptionalMETile;
import appeng.me.tile.TileController;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;

public class GridEnumeration
{

	/**
	 * Per-position record of a grid tile: the tile, its coordinate key, capability flags read once
	 * at construction, its current physical links, and two iteration stamps compared against
	 * GridEnumeration.networkIteration.
	 */
	public class NetworkNode
	{
		IGridTileEntity te;
		Gridcoord dc;
		/**
		 * Stamp of the last pass that processed this node; starting at Long.MIN_VALUE it never
		 * matches, because update increments the counter before its first use.
		 */
		long networkIteration;
		
		public boolean isController;
		public boolean isConnectionSensitive;
		public boolean isOptional;
		public boolean isNonSignal;
		public boolean isTeleport;
		
		/**
		 * One-shot request set by a forced recalculation and consumed by isForced.
		 */
		public boolean forced;
		
		/**
		 * Directions with a physical link as of the last connection pass; the network walk follows
		 * only these.
		 */
		EnumSet<ForgeDirection> connections;

		public boolean isDead;
		/**
		 * Iteration in which the links last changed or were forced; update only starts a walk from
		 * a node whose value equals the current connection pass.
		 */
		public long lastChange;

		NetworkNode(IGridTileEntity _te)
		{
			te = _te;
			isDead = false;
			networkIteration = Long.MIN_VALUE;
			lastChange = Long.MIN_VALUE;
			dc = new Gridcoord( te.getWorld(), te.getLocation() );
			
			forced = false;
			
			isConnectionSensitive = _te instanceof IConnectionSensitive;
			isController = _te instanceof TileController;
			isOptional = _te instanceof IOptionalMETile;
			isNonSignal = _te instanceof INonSignalBlock;
			isTeleport = _te instanceof IGridTeleport;
			
			connections = EnumSet.noneOf( ForgeDirection.class );

		}

		/**
		 * Stores the newly computed physical directions and queues the neighbours that must
		 * re-evaluate their side of a link.
		 */
		public void updateConnections(GridEnumeration ge, EnumSet<ForgeDirection> dirs, EnumSet<ForgeDirection> visualConnections)
		{
			EnumSet<ForgeDirection> intersect = connections.clone();
			intersect.retainAll(dirs);
			
			EnumSet<ForgeDirection> union = connections.clone();
			union.addAll(dirs);
			
			// For a normal node, union minus intersect is the set of directions gained or lost:
			// old {NORTH,SOUTH} and new {SOUTH,EAST} notify NORTH and EAST only. Optional nodes
			// notify every old and new direction, since a neighbour's result for them also depends
			// on their enabled state, which this set does not show.
			if ( !isOptional )
				union.removeAll(intersect);
			
			// isForced is only evaluated when the sets are equal, so a forced flag survives on a
			// node whose links changed.
			if ( !connections.equals( dirs ) || isForced() )
				lastChange = networkIteration;
			
			connections = dirs;
			
			for (ForgeDirection d : union)
			{
				NetworkNode nn = findNode( dc.shift( d ) );
				if ( nn != null )
					ge.queueUpdate( nn );
			}
			
			if ( isConnectionSensitive )
			{
				try {
					((IConnectionSensitive)te).onMEConnectionsChanged( dirs, visualConnections );
				} catch (ClassCastException err) {
					// A tile that fails the cast is never notified again through this node.
					isConnectionSensitive = false;
				}
				
			}
		}

		public IGridTileEntity getTile()
		{
			return te;
		}

		@Override
		public int hashCode()
		{
			return dc.x | Integer.reverse( dc.z );
		}
		
		/**
		 * Controllers always report forced, so every connection pass stamps their lastChange; for
		 * other nodes the flag is cleared on the first true result.
		 */
		public boolean isForced()
		{
			if ( !forced && !isController )
				return false;
			forced = false;
			return true;
		}
	}

	/**
	 * Hash key made of a world and a block position; equality compares the world by identity and
	 * the three integers.
	 */
	class Gridcoord
	{
		private World w;
		private int x;
		private int y;
		private int z;
		
		@Override
		public boolean equals(Object obj)
		{
			Gridcoord b = (Gridcoord)obj;
			return w == b.w && x == b.x && y == b.y && z == b.z;
		}

		/**
		 * Returns a new coordinate one block away and leaves the receiver unchanged.
		 */
		public Gridcoord shift(ForgeDirection d)
		{
			return new Gridcoord( w, x + d.offsetX, y + d.offsetY, z + d.offsetZ );
		}

		public Gridcoord(DimentionalCoord s)
		{
			w = s.getWorld();
			x = s.x;
			y = s.y;
			z = s.z;
		}

		public Gridcoord(World world, WorldCoord location)
		{
			w = world;
			x = location.x;
			y = location.y;
			z = location.z;
		}
		
		public Gridcoord(World _w, int _x, int _y, int _z)
		{
			w = _w;
			x = _x;
			y = _y;
			z = _z;
		}

		@Override
		public int hashCode()
		{
			// Example: x=1, y=2, z=0 gives (2<<16)^1^0 = 131073.
			return y << 16 ^ x ^ Integer.reverse( z );
		}
		
		@Override
		public String toString()
		{
			return x+", "+y+", "+z;
		}

		public World getWorld()
		{
			return w;
		}

	}

	public GridEnumeration()
	{
		nodeLocations = new HashMap();
		queuedUpdates = new LinkedList();
		networkUpdates = new LinkedList();
	}

	/**
	 * World to position to node; one inner map per world, created by findNode only when it is
	 * asked to create.
	 */
	private HashMap<World,HashMap<Gridcoord, NetworkNode>> nodeLocations;
	/**
	 * Nodes whose links update's first phase must recompute.
	 */
	private Queue<NetworkNode> queuedUpdates;
	/**
	 * Nodes from which update's second phase may start a network walk.
	 */
	private Queue<NetworkNode> networkUpdates;

	public void queueNetworkCheck(NetworkNode networkNode)
	{
		// A disabled optional node is dropped here and never starts a walk.
		if ( networkNode.isOptional )
		{
			if ( !((IOptionalMETile) networkNode.te).isEnabled() )
				return;
		}
		networkUpdates.add( networkNode );
	}

	public void queueUpdate(NetworkNode nn)
	{
		queuedUpdates.add( nn );
	}

	enum ConnectionType
	{
		NONE,
		VISUAL,
		PHYSICAL
	};

	/**
	 * Decides how src links to its neighbour in direction dir, checking the rules of both sides.
	 */
	private ConnectionType testConnection(IGridTileEntity src, ForgeDirection dir)
	{

		TileEntity te = (TileEntity) src;

		Gridcoord dc = new Gridcoord( src.getWorld(), src.getLocation() );

		dc.x += dir.offsetX;
		dc.y += dir.offsetY;
		dc.z += dir.offsetZ;

		NetworkNode onn = findNodeByCoord( dc );
		if ( onn == null )
			return ConnectionType.NONE;

		IGridTileEntity gte = onn.getTile();

		if ( gte != null )
		{
			if ( gte instanceof IFulllyOptionalMETile )
				if ( ((IFulllyOptionalMETile) gte).isSeperated() )
					return ConnectionType.NONE;

				// Looking the tile up again also rebinds the stored node to gte and clears its
				// isDead flag.
				NetworkNode nn = findNode( gte, false );
				if ( nn == null )
					return ConnectionType.NONE;

				// Different colours block a link only when both facing sides are coloured; an
				// uncoloured side on either tile links to any colour.
				if ( gte instanceof IColoredMETile && src instanceof IColoredMETile ) // handle coloring.
					if ( ((IColoredMETile) gte).isColored( dir.getOpposite() ) && ((IColoredMETile) src).isColored( dir )
							&& ((IColoredMETile) gte).getColor() != ((IColoredMETile) src).getColor() )
					{
						return ConnectionType.NONE;
					}
				
				if ( gte instanceof IDirectionalMETile )
				{
					IDirectionalMETile d = ((IDirectionalMETile)gte);
					if ( !d.canConnect( dir.getOpposite() ) )
					{
						return ConnectionType.NONE;
					}
				}

				if ( src instanceof IDirectionalMETile )
				{
					IDirectionalMETile d = ((IDirectionalMETile)src);
					if ( !d.canConnect( dir ) )
					{
						return ConnectionType.NONE;
					}
				}

				// A disabled optional neighbour is shown as connected but carries no network link.
				if ( gte instanceof IOptionalMETile && !((IOptionalMETile) gte).isEnabled() )
				{
					return ConnectionType.VISUAL;
				}

				return ConnectionType.PHYSICAL;
		}

		return ConnectionType.NONE;
	}

	public IGridTileEntity getEntityFromCoord(Gridcoord dc)
	{
		NetworkNode nn = findNodeByCoord(dc);
		if ( nn == null)
			return null;
		
		return nn.te;
	}

	public IGridTileEntity getEntityFromCoord(DimentionalCoord dc)
	{
		return getEntityFromCoord( new Gridcoord( dc) );
	}

	NetworkNode findNodeByCoord(Gridcoord dc)
	{
		if ( nodeLocations.containsKey( dc.getWorld() ) )
		{
			return nodeLocations.get( dc.getWorld() ).get( dc );
		}
		
		return null;
	}	
	
	/**
	 * Returns the node at the tile's position, rebinding it to te and clearing isDead when found;
	 * with createNode it adds the node, and the world's map if missing, otherwise it returns null.
	 */
	NetworkNode findNode(IGridTileEntity te, boolean createNode)
	{
		Gridcoord dc = new Gridcoord( te.getWorld(), te.getLocation() );

		HashMap<Gridcoord,GridEnumeration.NetworkNode> worldNodes = null;
		if ( nodeLocations.containsKey( te.getWorld() ) )
		{
			NetworkNode n = (worldNodes = nodeLocations.get( te.getWorld() )).get( dc );
			if ( n != null )
			{
				n.te = te;
				n.isDead = false;
				return n;
			}
		}
		else if ( createNode )
			nodeLocations.put( te.getWorld(), worldNodes = new HashMap() );

		if ( createNode )
		{
			NetworkNode n = new NetworkNode( te );
			worldNodes.put(n.dc, n);
			return n;
		}

		return null;
	}
	
	private NetworkNode findNode(Gridcoord dc)
	{
		HashMap<Gridcoord,GridEnumeration.NetworkNode> worldNodes = nodeLocations.get( dc.getWorld() );
		if ( worldNodes != null )
			return worldNodes.get( dc );
		return null;
	}

	/**
	 * PHYSICAL falls through into VISUAL, so every physical direction is also visual; NONE adds
	 * nothing.
	 */
	void connectionAddSet(ConnectionType type, ForgeDirection dir, EnumSet<ForgeDirection> physical, EnumSet<ForgeDirection> visual)
	{
		switch (type)
		{
		case PHYSICAL:
			physical.add( dir );
		case VISUAL:
			visual.add( dir );
		default:
		}
	}

	/**
	 * Shared stamp counter; each update call advances it twice, once per phase.
	 */
	long networkIteration = Long.MIN_VALUE;

	public void update()
	{
		// Fresh stamp for the connection phase; nodes queued again by updateConnections in this
		// loop are skipped once stamped.
		networkIteration++;

		while (!queuedUpdates.isEmpty())
		{
			NetworkNode n = queuedUpdates.poll();

			if ( n.networkIteration == networkIteration )
				continue;

			n.networkIteration = networkIteration;

			EnumSet<ForgeDirection> set = EnumSet.noneOf( ForgeDirection.class );
			EnumSet<ForgeDirection> visual = EnumSet.noneOf( ForgeDirection.class );

			IGridTileEntity te = n.getTile();

			connectionAddSet( testConnection( te, ForgeDirection.SOUTH ), ForgeDirection.SOUTH, set, visual );
			connectionAddSet( testConnection( te, ForgeDirection.NORTH ), ForgeDirection.NORTH, set, visual );
			connectionAddSet( testConnection( te, ForgeDirection.EAST ), ForgeDirection.EAST, set, visual );
			connectionAddSet( testConnection( te, ForgeDirection.WEST ), ForgeDirection.WEST, set, visual );
			connectionAddSet( testConnection( te, ForgeDirection.UP ), ForgeDirection.UP, set, visual );
			connectionAddSet( testConnection( te, ForgeDirection.DOWN ), ForgeDirection.DOWN, set, visual );

			n.updateConnections( this, set, visual );
		}

		// netIteration keeps the connection-phase stamp for comparing lastChange, and the second
		// increment gives the walks their own stamp. From the start value, the first call uses
		// MIN_VALUE+1 for links and MIN_VALUE+2 for walks.
		long netIteration = networkIteration;
		networkIteration++;
		
		while (!networkUpdates.isEmpty())
		{
			NetworkNode n = networkUpdates.poll();

			// A walk starts only from a live node changed in this call's connection phase that no
			// earlier walk in this call has reached, so one network is not walked twice.
			if ( !(n.lastChange == netIteration && !n.isDead && n.networkIteration != networkIteration) )
				continue;

			List<NetworkNode> list = new LinkedList();
			Queue<NetworkNode> next = new LinkedList();
			List<TileController> controllers = new ArrayList();

			next.add( n );

			while (!next.isEmpty())
			{
				NetworkNode nn = next.poll();

				if ( nn.networkIteration == networkIteration )
					continue;
				
				// Non-signal nodes join the network but are never stamped or expanded, so they do
				// not pass it on; without a stamp they can be reached again, hence the duplicate
				// scan.
				if ( nn.isNonSignal )
				{
					boolean alreadyPresent = false;
					for (NetworkNode o : list)
						if ( o == nn )
							alreadyPresent = true;
					
					if ( !alreadyPresent )
						list.add( nn );
					
					continue;
				}
				
				list.add( nn );
				nn.networkIteration = networkIteration;
				
				if ( nn.isController )
					controllers.add( (TileController) nn.getTile() );

				if ( nn.connections.contains( ForgeDirection.SOUTH ) )
					findNewMembers( ForgeDirection.SOUTH, nn, list, next, networkIteration );
				if ( nn.connections.contains( ForgeDirection.NORTH ) )
					findNewMembers( ForgeDirection.NORTH, nn, list, next, networkIteration );
				if ( nn.connections.contains( ForgeDirection.EAST ) )
					findNewMembers( ForgeDirection.EAST, nn, list, next, networkIteration );
				if ( nn.connections.contains( ForgeDirection.WEST ) )
					findNewMembers( ForgeDirection.WEST, nn, list, next, networkIteration );
				if ( nn.connections.contains( ForgeDirection.UP ) )
					findNewMembers( ForgeDirection.UP, nn, list, next, networkIteration );
				if ( nn.connections.contains( ForgeDirection.DOWN ) )
					findNewMembers( ForgeDirection.DOWN, nn, list, next, networkIteration );
				
				// Teleport tiles also pull in the nodes at the remote coordinates they report,
				// joining networks across distance.
				if ( nn.isTeleport )
				{
					try {
						for (DimentionalCoord location : ((IGridTeleport)nn.getTile()).findRemoteSide())
						{
							considerNode( new Gridcoord( location ), list, next, networkIteration );
						}
					} catch (ClassCastException err) {
						nn.isTeleport = false;
					}
				}
				
			}

			// Disabled optional members are dropped before the result is applied; a tile whose
			// enabled check throws keeps its place and stops being treated as optional.
			Iterator<NetworkNode> i = list.iterator();
			while (i.hasNext())
			{
				NetworkNode nx = i.next();
				if (nx.isOptional)
					try {
						if (!((IOptionalMETile)nx.te).isEnabled())
							i.remove();
					} catch (Throwable t) {
						nx.isOptional = false;
					}
			}
			
			// No controller: every member leaves its grid. More than one: members leave and each
			// controller is configured with an empty list. Exactly one: it receives the member
			// list.
			if ( controllers.isEmpty() )
			{
				for (NetworkNode nx : list)
					nx.getTile().setGrid( null );
			}
			else if ( controllers.size() > 1 )
			{
				for (NetworkNode nx : list)
					nx.getTile().setGrid( null );
				for (TileController tc : controllers)
					tc.configureController( new ArrayList() ); // clear out parts...
			}
			else
			{
				for (TileController tc : controllers)
					tc.configureController( list );				
			}
		}
	}

	/**
	 * Queues the node at dc for the current walk unless it is absent, a disabled optional tile, or
	 * already stamped with ni.
	 */
	private void considerNode(Gridcoord dc, List<NetworkNode> list, Queue<NetworkNode> next, long ni)
	{
		NetworkNode n = findNode( dc );
		if ( n != null )
		{
			try {
				if ( n.isOptional )
					if ( ((IOptionalMETile)n.getTile()).isEnabled() == false )
						return;
			} catch (ClassCastException er)
			{
				n.isOptional = false;
			}				
			
			if ( n.networkIteration == ni )
				return;
			
			next.add( n );
		}
	}

	private void findNewMembers(ForgeDirection dir, NetworkNode nn, List<NetworkNode> list, Queue<NetworkNode> next, long ni)
	{
		considerNode( nn.dc.shift( dir ), list, next, ni );
	}

	/**
	 * Registers or revives the tile's node and queues its links for recomputation; neighbours only
	 * get a network check, because the new node's connection pass queues the sides that changed.
	 */
	public void addNode(IGridTileEntity te, World w, WorldCoord loc) throws AppEngException
	{
		Gridcoord dc = new Gridcoord(w,loc.x,loc.y,loc.z);
		NetworkNode n = findNode( te, true );

		queueUpdate( n );
		if ( n.isController )
			queueNetworkCheck( n );
		triggerNetworkUpdateAt( dc, ForgeDirection.UP );
		triggerNetworkUpdateAt( dc, ForgeDirection.DOWN );
		triggerNetworkUpdateAt( dc, ForgeDirection.NORTH );
		triggerNetworkUpdateAt( dc, ForgeDirection.SOUTH );
		triggerNetworkUpdateAt( dc, ForgeDirection.EAST );
		triggerNetworkUpdateAt( dc, ForgeDirection.WEST );
	}

	/**
	 * Removes the node only when it still holds this tile, or whatever is there when te is null;
	 * isDead lets queued network checks skip it. Each neighbour then recomputes its links and
	 * rechecks its network, so grids that ran through this block are rebuilt.
	 */
	public void rmvNode(IGridTileEntity te, World w, WorldCoord loc) throws AppEngException
	{
		Gridcoord dc = new Gridcoord(w,loc.x,loc.y,loc.z);
		
		HashMap<Gridcoord,NetworkNode> h = nodeLocations.get(w);
		if ( h != null )
		{
			NetworkNode nn = h.get( dc );
			if ( nn != null  )
				if ( nn.te == te || te == null )
				{
					nn.isDead = true;
					h.remove( dc );
				}
		}
		
		triggerUpdateAt( dc, ForgeDirection.UP );
		triggerUpdateAt( dc, ForgeDirection.DOWN );
		triggerUpdateAt( dc, ForgeDirection.NORTH );
		triggerUpdateAt( dc, ForgeDirection.SOUTH );
		triggerUpdateAt( dc, ForgeDirection.EAST );
		triggerUpdateAt( dc, ForgeDirection.WEST );
	}

	public void updateNode(World w, WorldCoord loc) throws AppEngException
	{
		Gridcoord dc = new Gridcoord(w,loc.x,loc.y,loc.z);
		
		NetworkNode n = findNode( dc );
		// the node's own network is checked too: cut off, it and what hangs on it leave the grid.
		if ( n != null )
		{
			queueUpdate( n );
			queueNetworkCheck( n );
		}

		triggerUpdateAt( dc, ForgeDirection.UP );
		triggerUpdateAt( dc, ForgeDirection.DOWN );
		triggerUpdateAt( dc, ForgeDirection.NORTH );
		triggerUpdateAt( dc, ForgeDirection.SOUTH );
		triggerUpdateAt( dc, ForgeDirection.EAST );
		triggerUpdateAt( dc, ForgeDirection.WEST );
	}

	private void triggerUpdateAt(Gridcoord dc, ForgeDirection dir)
	{
		dc = dc.shift( dir );
		NetworkNode n = findNode( dc );
		if ( n != null )
		{
			queueUpdate( n );
			queueNetworkCheck( n );
		}
	}
	
	/**
	 * Queues only a network check, not a recomputation of links.
	 */
	private void triggerNetworkUpdateAt(Gridcoord dc, ForgeDirection dir)
	{
		dc = dc.shift( dir );
		NetworkNode n = findNode( dc );
		if ( n != null )
			queueNetworkCheck( n );
	}

	/**
	 * Drops every node of the world; lookups there return null until tiles are added again.
	 */
	public void deleteWorld(World world)
	{
		nodeLocations.remove( world );
	}

}
