/*
 * Draws a rotated, scaled box as six textured quads through the shared Tessellator. begin records
 * the world and block coordinates and must come before renderBlockAt. For each face, renderBlockAt
 * sets myIco and calls renderSide, which rotates its vectors with transformPoint, shifts them by
 * ox/oy/oz and emits four vertices. The active flag makes a second begin without end, or an end
 * without begin, throw.
 */
package appeng.render;

import appeng.api.exceptions.AppEngException;
import appeng.common.AppEng;
import appeng.common.AppEngRegistration;
import appeng.common.base.AppEngTile;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.common.ForgeDirection;

import org.lwjgl.util.vector.Quaternion;
import org.lwjgl.util.vector.Vector3f;

public class BlockRenderer {

	/**
	 * Tracks the begin/end pairing; renderBlockAt does not check it.
	 */
	private boolean active = false;
	private IBlockAccess world;
	private int xCoord;
	private int yCoord;
	private int zCoord;
	private Tessellator tess;

	private int col;
	private int row;

	private float ox;
	private float oy;
	private float oz;
	
	private Icon myIco;
	
	public BlockRenderer() {
	}

	public void begin(IBlockAccess blockAccess, int x, int y, int z)
			throws AppEngException {
		if (active)
			throw new AppEngException("RENEDER WAS NOT CLOSED PROPERLY!");

		tess = Tessellator.field_78398_a;
		world = blockAccess;
		xCoord = x;
		yCoord = y;
		zCoord = z;

		row = 0;
		col = 0;
		active = true;
	}

	public void end() throws AppEngException {
		if (!active)
			throw new AppEngException("RENEDER WAS NOT STARTED PROPERLY!");

		active = false;

	}

	/**
	 * Rotates the unit direction of vn as q·v·q⁻¹ (mulInverse gives v·q⁻¹, then mul puts q in
	 * front), then scales the result back by the original length. normalise changes vn in place,
	 * so callers pass fresh vectors. Vectors of length 0.001 or less leave out untouched, so the
	 * zeroed outputs in renderSide stay zero.
	 */
	void transformPoint(Quaternion q, Vector3f vn, Vector3f out) {
		float len = vn.length(); // this returns magnitude

		if (len > 0.001) // to small, not normalizable
		{
			vn.normalise(); // normalize in place

			Quaternion vecQuat = new Quaternion();
			Quaternion resQuat = new Quaternion();
			vecQuat.x = vn.x;
			vecQuat.y = vn.y;
			vecQuat.z = vn.z;
			vecQuat.w = 0f;

			Quaternion.mulInverse(vecQuat, q, resQuat);
			Quaternion.mul(q, resQuat, vecQuat);

			out.x = len * vecQuat.x;
			out.y = len * vecQuat.y;
			out.z = len * vecQuat.z;
		}
	}

	/**
	 * Builds a rotation quaternion from an axis and an angle in radians, using the half angle; the
	 * axis should be unit length. Example: axis (0,1,0) with angle π gives x=0, y=1, z=0, w=0.
	 */
	public Quaternion FromAxis(float x, float y, float z, float angle) {
		Quaternion out = new Quaternion();
		angle *= 0.5;

		float sinAngle = (float) Math.sin(angle);

		out.x = x * sinAngle;
		out.y = y * sinAngle;
		out.z = z * sinAngle;

		out.w = (float) Math.cos(angle);
		return out;
	}

	/**
	 * Emits one quad with corners Center−Left−Up, Center+Left−Up, Center+Left+Up and
	 * Center−Left+Up, each paired with u/v from myIco at 0 and 15. Left and Up are half extents.
	 * Needs tess from begin and myIco from setTextureBox.
	 */
	void renderSide(Vector3f Center, Vector3f Left, Vector3f Up,
			float brightness, Quaternion rot) {
		Vector3f CenterR = new Vector3f();
		Vector3f LeftR = new Vector3f();
		Vector3f UpR = new Vector3f();
		
		float uvyA = myIco.func_94207_b( 0 );
		float uvyB = myIco.func_94207_b( 15 );
		float uvxA = myIco.func_94214_a( 0 );
		float uvxB = myIco.func_94214_a( 15 );

		transformPoint(rot, Center, CenterR);
		transformPoint(rot, Left, LeftR);
		transformPoint(rot, Up, UpR);

		// The offset is added after rotation, so the rotation pivots on the local origin and not
		// on the block position.
		CenterR.x += ox;
		CenterR.y += oy;
		CenterR.z += oz;

		tess.func_78380_c( (int) brightness );
		tess.func_78386_a( 1f, 1f, 1f);
		tess.func_78374_a(CenterR.x - LeftR.x - UpR.x, CenterR.y - LeftR.y
				- UpR.y, CenterR.z - LeftR.z - UpR.z, uvxA, uvyA );

		tess.func_78380_c( (int) brightness );
		tess.func_78386_a( 1f, 1f, 1f);
		tess.func_78374_a(CenterR.x + LeftR.x - UpR.x, CenterR.y + LeftR.y
				- UpR.y, CenterR.z + LeftR.z - UpR.z, uvxB, uvyA );

		tess.func_78380_c( (int) brightness );
		tess.func_78386_a( 1f, 1f, 1f);
		tess.func_78374_a(CenterR.x + LeftR.x + UpR.x, CenterR.y + LeftR.y
				+ UpR.y, CenterR.z + LeftR.z + UpR.z, uvxB, uvyB );

		tess.func_78380_c( (int) brightness );
		tess.func_78386_a( 1f, 1f, 1f);
		tess.func_78374_a(CenterR.x - LeftR.x + UpR.x, CenterR.y - LeftR.y
				+ UpR.y, CenterR.z - LeftR.z + UpR.z, uvxA, uvyB );

	}

	public void renderBlockAt(float xOff, float yOff, float zOff, float x, float y, 
			float z, float sx, float sy, float sz,  Quaternion rot, AppEngTile te) {

		AppEngRegistration ae = AppEng.getInstance().registration;

		// Averages func_71874_e over the six neighbours; values summing to 600 give 100. Each face
		// then scales this by its own multiplier.
		float brightness = ae.blockWorld.func_71874_e(world, xCoord, yCoord + 1,
				zCoord);
		brightness += ae.blockWorld.func_71874_e(world, xCoord, yCoord - 1,
				zCoord);
		brightness += ae.blockWorld.func_71874_e(world, xCoord, yCoord,
				zCoord + 1);
		brightness += ae.blockWorld.func_71874_e(world, xCoord, yCoord,
				zCoord - 1);
		brightness += ae.blockWorld.func_71874_e(world, xCoord - 1, yCoord,
				zCoord);
		brightness += ae.blockWorld.func_71874_e(world, xCoord + 1, yCoord,
				zCoord);
		brightness /= 6.0f;

		float top_mul = 1.0f;
		float bottom_mul = 0.5f;

		float side_mul = 0.8f;
		float side_mulB = 0.6f;

		// Sizes become half extents: sx = 1 puts the east and west faces at x ± 0.5.
		sx /= 2.0f;
		sy /= 2.0f;
		sz /= 2.0f;
		
		ox = xCoord + xOff;
		oy = yCoord + yOff;
		oz = zCoord + zOff;
		
		setTextureBox( te.getBlockTextureFromSide( ForgeDirection.UP.ordinal() ) );
		// The signs of Left and Up set the order in which each face's corners are emitted;
		// flipping one sign reverses that order.
		renderSide( new Vector3f(x, y + sy, z), new Vector3f(-sx, 0f, 0f),
				new Vector3f(0f, 0f, sz), brightness * top_mul, rot);
		
		setTextureBox( te.getBlockTextureFromSide( ForgeDirection.DOWN.ordinal() ) );
		renderSide( new Vector3f(x, y - sy, z), new Vector3f(sx, 0f, 0f),
				new Vector3f(0f, 0f, sz), brightness * bottom_mul, rot);
		
		setTextureBox( te.getBlockTextureFromSide( ForgeDirection.EAST.ordinal() ) );
		renderSide( new Vector3f(x + sx, y, z),
				new Vector3f(0f, sy, 0f), new Vector3f(0f, 0f, sz),
				brightness * side_mul, rot);

		setTextureBox( te.getBlockTextureFromSide( ForgeDirection.WEST.ordinal() ) );
		renderSide( new Vector3f(x - sx, y, z),
				new Vector3f(0f, sy, 0f), new Vector3f(0f, 0f, -sz),
				brightness * side_mulB, rot);

		setTextureBox( te.getBlockTextureFromSide( ForgeDirection.SOUTH.ordinal() ) );
		renderSide( new Vector3f(x, y, z + sz),
				new Vector3f(0f, sy, 0f), new Vector3f(-sx, 0f, 0f),
				brightness * side_mulB, rot);

		setTextureBox( te.getBlockTextureFromSide( ForgeDirection.NORTH.ordinal() ) );
		renderSide( new Vector3f(x, y, z - sz),
				new Vector3f(0f, sy, 0f), new Vector3f(sx, 0f, 0f),
				brightness * side_mul, rot);
	}

	private void setTextureBox(Icon blockTextureFromSide) {
		myIco = blockTextureFromSide;		
	}

}
