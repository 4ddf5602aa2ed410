/*
 * Holds one yw_vs or yw_es map as read from JSON: grid size and cleaning totals at the top, and
 * the cell rows, path and robot cell nested in MapDataBean. The rows cover only part of the grid,
 * so a reader places row r of clean_area at grid row roi_pos[0] + r and cell c at column
 * roi_pos[1] + c. For example, with roi_pos (10, 4), clean_area.get(2)[3] lands on cell (12, 7).
 */
package com.yg.mapfactory.model;

import java.util.List;

/**
 * "Pro" map protocol (types yw_vs and yw_es): a grid of map_row x map_col cells whose cleaned part
 * is sent as rows of cell values starting at roi_pos, plus the cleaning path and the robot cell.
 */
public class ProMapData extends MapBean {

    /**
     * Total grid rows; together with map_col it sets the full grid that clean_area is offset into.
     */
    private int map_row;
    private int map_col;
    private int clean_time_s;
    private int clean_area_m2;
    private MapDataBean map_data;

    public int getMap_row() {
        return map_row;
    }

    public int getMap_col() {
        return map_col;
    }

    /**
     * Cleaning time in seconds.
     */
    public int getClean_time_s() {
        return clean_time_s;
    }

    /**
     * Cleaned area in square metres, as the robot reports it.
     */
    public int getClean_area_m2() {
        return clean_area_m2;
    }

    public MapDataBean getMap_data() {
        return map_data;
    }

    public static class MapDataBean {

        /**
         * Rows of cell values from roi_pos on: 0 unknown, 1 cleaned, 2 spot, 3 no-go.
         */
        private List<int[]> clean_area;
        /**
         * Points are kept in order; a -1 entry splits the line, so the points before it and after
         * it form separate runs.
         */
        private List<CleanPathBean> clean_path;
        /**
         * Robot cell as (x, y); (0, 0) means no position.
         */
        private int[] robot_pos;
        /**
         * First cell of clean_area as (row, col).
         */
        private List<Integer> roi_pos;

        public List<int[]> getClean_area() {
            return clean_area;
        }

        public List<CleanPathBean> getClean_path() {
            return clean_path;
        }

        public int[] getRobot_pos() {
            return robot_pos;
        }

        public List<Integer> getRoi_pos() {
            return roi_pos;
        }

        public static class CleanPathBean {

            /**
             * 3 and 4 are path points, -1 breaks the path.
             */
            private int map_type;
            private double x_info;
            private double y_info;

            public int getMap_type() {
                return map_type;
            }

            public double getX_info() {
                return x_info;
            }

            public double getY_info() {
                return y_info;
            }
        }
    }
}
