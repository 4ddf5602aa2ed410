package app.image;

import android.view.View;

/**
 * @description Item点击回调
 */
public interface ItemClickListener<T> {
    /**
     * Item点击回调
     * @param position 位置
     * @param v 视图
     * @param bean 数据
     */
    boolean onItemClick(int position, View v, T bean);
}
