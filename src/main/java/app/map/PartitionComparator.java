/*
 * Sorts partitions by room id in ascending order, with null partitions and partitions lacking zone
 * info placed after all others.
 */
package app.map;

import com.yg.mapfactory.model.Partition;

import java.util.Comparator;

/**
 * Orders rooms by room id, so each room keeps its palette colour from one map frame to the next;
 * rooms without zone info go last.
 */
public class PartitionComparator implements Comparator<Partition> {

    @Override
    public int compare(Partition a, Partition b) {
        boolean hasA = a != null && a.roomZoneInfoBean != null;
        boolean hasB = b != null && b.roomZoneInfoBean != null;
        // When either side lacks info, the side that has it sorts first, and two sides without it
        // compare equal; for example, (info, null) gives -1.
        if (!hasA || !hasB) {
            return hasA ? -1 : (hasB ? 1 : 0);
        }
        int idA = a.roomZoneInfoBean.getRoom_id();
        int idB = b.roomZoneInfoBean.getRoom_id();
        // Compares explicitly instead of subtracting, so ids far apart cannot overflow; ids 3 and
        // 7 give -1.
        return idA < idB ? -1 : (idA == idB ? 0 : 1);
    }
}
