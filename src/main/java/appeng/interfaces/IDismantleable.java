package appeng.interfaces;

// a sub-block that a sneaking wrench click dismantles.
public interface IDismantleable
{
}
