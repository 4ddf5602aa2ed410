/*
 * Gives overlapping polygons different labels. buildAdjacencyMatrix turns a partition list into a
 * 0/1 overlap matrix with WallGeometry.polygonsOverlap. findPermutation backtracks over that
 * matrix, picking a label index per entity through assignNext and mapping indices to label values
 * with applyPermutation. A null matrix from a failed build makes findPermutation return null as
 * well.
 */
package d.e.a.geometry;

import com.yg.mapfactory.model.Partition;

import java.util.ArrayList;

public class PartitionMatrix {
    /**
     * Any exception while comparing, such as one from a null partition, makes the whole result
     * null; an empty list gives a 0×0 matrix.
     */
    public static int[][] buildAdjacencyMatrix(ArrayList<Partition> partitionList) {
        int entityCount = partitionList.size();
        int[][] matrix = new int[entityCount][entityCount];

        for (int row = 0; row < entityCount; ++row) {
            try {
                Partition partitionA = partitionList.get(row);
                for (int col = 0; col < entityCount; ++col) {
                    if (col == row) {
                        matrix[row][col] = 0;
                    } else {
                        Partition partitionB = partitionList.get(col);
                        matrix[row][col] = WallGeometry.polygonsOverlap(partitionA.vertexList, partitionB.vertexList) ? 1 : 0;
                    }
                }
            } catch (Exception ex) {
                return null;
            }
        }
        return matrix;
    }

    public static int[] findPermutation(int[][] matrix, int[] labels) {
        if (matrix == null || labels == null) {
            return null;
        }

        int labelCount = labels.length;
        int entityCount = matrix.length;
        int[] assignment = new int[entityCount];
        int level = 0;
        int label = 0;
        
        // Depth-first backtracking: a placed entity moves on with labels restarting at 0, and a
        // failed one steps back to retry the previous entity from its next label. With three
        // entities where 0 overlaps 1 and 2 and labels {A,B}, the indices 0, 1, 1 give {A,B,B}.
        while (level < entityCount) {
            boolean canPlace = assignNext(matrix, level, label, assignment, labelCount);
            if (canPlace) {
                ++level;
                label = 0;
            } else {
                --level;
                if (level == 0) {
                    // Keine gültige Belegung gefunden.
                    return null;
                }
                label = assignment[level] + 1;
            }
        }
        return applyPermutation(entityCount, labels, assignment);
    }

    private static int[] applyPermutation(int size, int[] labels, int[] assignment) {
        int[] result = new int[size];
        for (int i = 0; i < size; ++i) {
            result[i] = labels[assignment[i]];
        }
        return result;
    }

    private static boolean assignNext(int[][] matrix, int level, int label, int[] assignment, int labelCount) {
        if (label >= labelCount) {
            return false;
        }
        while (label < labelCount) {
            boolean valid = true;
            for (int i = 0; i < level; ++i) {
                // Only earlier entities are compared, so only matrix entries above the diagonal
                // are read.
                if (matrix[i][level] == 1 && label == assignment[i]) {
                    valid = false;
                    ++label;
                    break;
                }
            }
            if (valid) {
                assignment[level] = label;
                return true;
            }
        }
        return false;
    }
}
