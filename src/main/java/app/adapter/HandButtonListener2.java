/*
 * Per-row HandButton callback for RelationHandAdapter2: onShow records this row's button as the
 * adapter's activeButton, which handleTouchOutside then checks, and onDel passes this row's bean
 * to the adapter's delete listener.
 */
package app.adapter;

import com.dd.morphingbutton.HandButton;
import com.soltavan.ikohsnetbot.model.lambda.QueryThingContactResult;

class HandButtonListener2 implements HandButton.OnStateListener {
    final RelationHandAdapter2 adapter;
    final HandButton button;
    final QueryThingContactResult.RequestCotentBean bean;

    HandButtonListener2(RelationHandAdapter2 adapter, HandButton button, QueryThingContactResult.RequestCotentBean bean) {
        this.adapter = adapter;
        this.button = button;
        this.bean = bean;
    }

    @Override
    public void onShow() {
        adapter.activeButton = button;
    }

    @Override
    public void onDel() {
        // The adapter's listener is read when delete fires, not when this object is built.
        adapter.listener.onDelete(bean);
    }
}
