/*
 * Connects game events to the grid calculation. On the server, tile load, unload, connectivity and
 * error events become MEUpdateRequest entries in a static queue, and multiblock events go to a
 * second queue. tickStart, run on world ticks, first recalculates the queued multiblocks, then
 * applies a snapshot of the grid requests to a private GridEnumeration and runs its update. Chunk
 * events advance a shared counter and pass it to tiles, while storage, pattern and right-click
 * events are forwarded to the controller or storage monitor involved.
 */
package appeng.common.grid;

import appeng.api.DimentionalCoord;
import appeng.api.events.GridErrorEvent;
import appeng.api.events.GridPatternUpdateEvent;
import appeng.api.events.GridStorageUpdateEvent;
import appeng.api.events.GridTileConnectivityEvent;
import appeng.api.events.GridTileLoadEvent;
import appeng.api.events.GridTileUnloadEvent;
import appeng.api.events.MultiBlockUpdateEvent;
import appeng.api.me.tiles.IAssemblerMB;
import appeng.api.me.tiles.IGridTileEntity;
import appeng.common.base.AppEngMultiBlock;
import appeng.common.base.AppEngTile;
import appeng.interfaces.IBulkNetworkTile;
import appeng.me.tile.TileController;
import appeng.me.tile.TileStorageMonitor;
import appeng.util.Platform;

import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.TickType;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

import net.minecraft.block.Block;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.event.ForgeSubscribe;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.ChunkEvent;
import net.minecraftforge.event.world.ChunkWatchEvent;
import net.minecraftforge.event.world.WorldEvent;

public class MEGridEvents implements ITickHandler {

	public static Queue<MEUpdateRequest> requests = new LinkedList();
	public static Queue<MEUpdateRequest> mbupdates = new LinkedList();
	/**
	 * Advanced once per tickStart call.
	 */
	public static long tickInstance = Long.MIN_VALUE;

	/**
	 * Counter advanced by chunk events and each tick; its current value is the stamp passed to
	 * bulkUpdate and calculateMultiblock.
	 */
	private long updateInstance = Long.MIN_VALUE;

	private GridEnumeration ge = new GridEnumeration();

	public IGridTileEntity getEntityFromCoord(DimentionalCoord dc) {
		return ge.getEntityFromCoord(dc);
	}

	@ForgeSubscribe
	public void watchChunkUpdate(ChunkWatchEvent.Watch e) {
		if (e.isCanceled())
			return;

		updateInstance++;

		Chunk ck = e.player.field_70170_p.func_72964_e(e.chunk.field_77276_a, e.chunk.field_77275_b);
		for (Object te : ck.field_76648_i.values()) {
			if (te instanceof IBulkNetworkTile)
				((IBulkNetworkTile) te).bulkUpdate(updateInstance, e.player);
		}
	}

	@ForgeSubscribe
	public void onPlayerInteract(PlayerInteractEvent e) {
		if (e == null || e.isCanceled())
			return;

		if (e.action != PlayerInteractEvent.Action.RIGHT_CLICK_BLOCK)
			return;

		int blkID = e.entityPlayer.field_70170_p.func_72798_a(e.x, e.y, e.z);
		int meta = e.entityPlayer.field_70170_p.func_72805_g(e.x, e.y, e.z);
		// Only a right-click on a nonzero block id whose block is an AppEngMultiBlock with a tile
		// entity can reach a storage monitor.
		if (blkID > 0) {
			Block b = Block.field_71973_m[blkID];
			if (b instanceof AppEngMultiBlock && b.hasTileEntity(meta)) {
				TileEntity te = e.entityPlayer.field_70170_p.func_72796_p(e.x, e.y, e.z);
				if (te instanceof TileStorageMonitor) {
					((TileStorageMonitor) te).onPlayerInteract(e);
				}
			}

		}
	}

	@ForgeSubscribe
	public void watchChunkUpdate(ChunkEvent.Load e) {
		if (e.isCanceled())
			return;

		updateInstance++;

		// Iterating a copy keeps the loop valid if onChunkLoad changes the chunk's tile map.
		LinkedList<Object> tes = new LinkedList(e.getChunk().field_76648_i.values());
		for (Object te : tes) {
			if (te instanceof AppEngTile)
				((AppEngTile) te).onChunkLoad();
		}
	}

	@ForgeSubscribe
	public void calculateMB(MultiBlockUpdateEvent e) {
		if (e.isCanceled())
			return;

		if (Platform.isServer()) {
			mbupdates.add(new MEUpdateRequest(e.te, e.world, e.coord, MEUpdateRequest.operation.Update));
		}
	}

	@ForgeSubscribe
	public void worldUnload(WorldEvent.Unload w) {
		if (w.isCanceled())
			return;

		if (Platform.isServer()) {
			ge.deleteWorld(w.world);
		}
	}

	// storage and pattern changes on a grid are handed to its controller.
	@ForgeSubscribe
	public void storageUpdate(GridStorageUpdateEvent e) {
		if (e.grid != null && e.grid.getController() instanceof TileController)
			((TileController) e.grid.getController()).storageUpdate(e);
	}

	@ForgeSubscribe
	public void patternUpdate(GridPatternUpdateEvent e) {
		if (e.grid != null && e.grid.getController() instanceof TileController)
			((TileController) e.grid.getController()).patternUpdate(e);
	}

	@ForgeSubscribe
	public void errorGrid(GridErrorEvent e) {
		if (e.isCanceled())
			return;

		if (Platform.isServer()) {
			// Errors take the removal path with a null tile, so rmvNode drops whatever node sits
			// at that coordinate.
			requests.add(new MEUpdateRequest(null, e.world, e.coord, MEUpdateRequest.operation.Error));
		}
	}

	@ForgeSubscribe
	public void updateGrid(GridTileConnectivityEvent up) {
		if (up.isCanceled())
			return;

		if (Platform.isServer()) {
			requests.add(new MEUpdateRequest(up.te, up.world, up.coord, MEUpdateRequest.operation.Update));
		}
	}

	@ForgeSubscribe
	public void addToGrid(GridTileLoadEvent add) {
		if (add.isCanceled())
			return;

		if (Platform.isServer()) {
			requests.add(new MEUpdateRequest(add.te, add.world, add.coord, MEUpdateRequest.operation.Add));
		}
	}

	@ForgeSubscribe
	public void rmvToGrid(GridTileUnloadEvent rmv) {
		if (rmv.isCanceled())
			return;

		if (Platform.isServer()) {
			requests.add(new MEUpdateRequest(rmv.te, rmv.world, rmv.coord, MEUpdateRequest.operation.Remove));
		}
	}

	@Override
	public synchronized void tickStart(EnumSet<TickType> type, Object... tickData) {
		World w = (World) tickData[0];
		tickInstance++;
		updateInstance++;

		// Multiblock requests are processed and removed even when calculateMultiblock throws.
		Iterator<MEUpdateRequest> mbreqs = mbupdates.iterator();
		while (mbreqs.hasNext()) {
			MEUpdateRequest req = mbreqs.next();

			try {
				if (req.te instanceof IAssemblerMB)
					((IAssemblerMB) req.te).calculateMultiblock(updateInstance);
			} catch (Exception err) {
				err.printStackTrace();
			}

			mbreqs.remove();
		}

		// Without new grid requests ge.update is not called, so a check queued by
		// forceNetworkReclculation waits until some request arrives.
		if (requests.isEmpty())
			return;

		// Copying and then clearing means requests raised while these are applied wait for the
		// next tick.
		LinkedList<MEUpdateRequest> rlist = new LinkedList();
		rlist.addAll(requests);

		requests.clear();

		Iterator<MEUpdateRequest> reqs = rlist.iterator();
		while (reqs.hasNext()) {
			MEUpdateRequest req = reqs.next();
			try {
				// A failing request is printed and skipped, and the remaining requests are still
				// applied.
				if (req.op == MEUpdateRequest.operation.Add)
					ge.addNode(req.te, req.w, req.loc);
				else if (req.op == MEUpdateRequest.operation.Remove || req.op == MEUpdateRequest.operation.Error)
					ge.rmvNode(req.te, req.w, req.loc);
				else
					ge.updateNode(req.w, req.loc);
			} catch (Exception err) {
				err.printStackTrace();
			}
		}

		// Runs after all requests, so added, removed and updated nodes are resolved together in
		// one connection pass and one set of walks.
		ge.update();
	}

	@Override
	public void tickEnd(EnumSet<TickType> type, Object... tickData) {
		// nothing to do.
	}

	@Override
	public EnumSet<TickType> ticks() {
		return EnumSet.of(TickType.WORLD);
	}

	@Override
	public String getLabel() {
		return "AppEng Network Calculation";
	}

	/**
	 * Marks the tile's node forced and queues a network check; the walk still needs the node to go
	 * through a connection pass in that same update, where isForced stamps lastChange.
	 */
	public void forceNetworkReclculation(TileEntity tileEntity) {
		if (tileEntity instanceof IGridTileEntity) {
			GridEnumeration.NetworkNode nn = ge.findNode((IGridTileEntity) tileEntity, false);
			if (nn != null) {
				nn.forced = true;
				ge.queueNetworkCheck(nn);
			}
		}
	}

}
