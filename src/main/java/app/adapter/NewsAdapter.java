/*
 * Binds a list of notification messages to rows that show either a pinned date header or a message
 * body, chosen by the entry's type, where 1 means header. getView reuses one inflated layout per
 * row through ViewHolder and resets the parts a recycled row may still carry. It then picks an
 * icon, text and hints from the message's text type and content type. Per-row listener objects
 * capture the position and route delete and detail taps to the listener given to the constructor.
 * The pinned-section callbacks report header rows so the list can pin them.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;
import com.soltavan.ikohsnetbot.model.NotifyMessage;
import com.soltavan.ikohsnetbot.view.PinnedSectionListView;
import com.soltavan.ikohsnetbot.view.swipemenulistview.SwipeMenuBaseAdapter;

import app.control.CtrledDeviceStatus;
import app.control.NotifyMsgType;
import app.control.UpdateStatus;
import app.util.BitmapUtils;
import app.util.RobotUtils;

import java.util.List;

/**
 * List of notification messages; entries of type 1 are pinned date titles.
 */
public class NewsAdapter extends SwipeMenuBaseAdapter implements PinnedSectionListView.PinnedSectionAdapter {

    /**
     * Backing list, read by position on every bind. It is held by reference, so changes made to it
     * show after notifyDataSetChanged.
     */
    private List<NotifyMessage> items;
    
    private Context context;

    /**
     * The row listener classes call this directly, so it must be non-null before any delete or
     * detail tap.
     */
    OnNewsItemListener listener;

    /**
     * Holds one row's views. The constructor looks each one up once and stores itself as the
     * view's tag, which getView reads back for fresh and recycled rows alike.
     */
    class ViewHolder {
        RelativeLayout  titleLayout;    // 标题
        TextView titleText;             // 标题
        ImageView deleteButton;         // 删除
        View itemLayout;                // 内容
        TextView nameText;              // 名称
        ImageView detailImage;          // 详情
        ImageView headImage;            // 头像
        /**
         * messageText carries the main text or switch channel 1; messageText2 to messageText8 show
         * channels 2 to 8 and are hidden on every bind.
         */
        TextView messageText;
        TextView messageText2;
        TextView messageText3;
        TextView messageText4;
        TextView messageText5;
        TextView messageText6;
        TextView messageText7;
        TextView messageText8;
        TextView timeText;              // 时间
        View dividerLine;               // 分隔线

        /**
         * Overlay shown only for missed calls.
         */
        ImageView headInImage;
        TextView hintText;

        public ViewHolder(View view) {
            titleLayout = (RelativeLayout) view.findViewById(R.id.news_rl_title);
            titleText = (TextView) view.findViewById(R.id.news_txt_title);
            deleteButton = (ImageView) view.findViewById(R.id.news_img_title_del);
            detailImage = (ImageView) view.findViewById(R.id.news_img_detail);
            headImage = (ImageView) view.findViewById(R.id.news_img_head);
            headInImage = (ImageView) view.findViewById(R.id.news_img_head_in);
            nameText = (TextView) view.findViewById(R.id.news_txt_name);
            messageText = (TextView) view.findViewById(R.id.news_txt_msg);
            hintText = (TextView) view.findViewById(R.id.news_txt_hint);
            timeText = (TextView) view.findViewById(R.id.news_txt_time);
            itemLayout = view.findViewById(R.id.news_ll_item);
            dividerLine = view.findViewById(R.id.news_view_line);
            messageText2 = (TextView) view.findViewById(R.id.news_txt_msg_2);
            messageText3 = (TextView) view.findViewById(R.id.news_txt_msg_3);
            messageText4 = (TextView) view.findViewById(R.id.news_txt_msg_4);
            messageText5 = (TextView) view.findViewById(R.id.news_txt_msg_5);
            messageText6 = (TextView) view.findViewById(R.id.news_txt_msg_6);
            messageText7 = (TextView) view.findViewById(R.id.news_txt_msg_7);
            messageText8 = (TextView) view.findViewById(R.id.news_txt_msg_8);

            view.setTag(this);
        }
    }

    /**
     * Both callbacks receive the adapter position of the row, captured when the row was bound.
     */
    public interface OnNewsItemListener {
        void onDetailClick(int position, ImageView view);
        void onDeleteClick(int position);
    }

    public NewsAdapter(Context context, List<NotifyMessage> items, OnNewsItemListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are reached by position only; no item object is returned here.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The ViewHolder constructor tags the new view with itself, so the getTag below works
            // on this path too.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_news, null);
            new ViewHolder(convertView);
        }

        final ViewHolder holder = (ViewHolder) convertView.getTag();
        NotifyMessage item = this.items.get(position);

        // A recycled row may have been either kind, so both sections get an explicit visibility on
        // every bind.
        holder.titleLayout.setVisibility(item.getType() == 1 ? View.VISIBLE : View.GONE);   // 标题
        holder.itemLayout.setVisibility(item.getType() == 1 ? View.GONE : View.VISIBLE);    // 信息

        // The same date feeds the header title and the row's time label; only the one in the
        // visible section shows.
        String date = item.getDate();
        holder.titleText.setText(date);
        holder.timeText.setText(date);

        if (item.getType() != 1) {
            holder.nameText.setText(RobotUtils.getMessageName(item));
            holder.messageText.setText(item.getText());

            // Reset the optional parts before the switch, since a recycled row may still show
            // another message's hint, detail button or overlay.
            holder.hintText.setVisibility(View.GONE);
            holder.detailImage.setVisibility(View.INVISIBLE);
            holder.headInImage.setVisibility(View.INVISIBLE);

            NotifyMsgType notifyMsgType = NotifyMsgType.NOTIFY_MSG_TYPE_IDEL;
            // Only codes strictly between 0 and NOTIFY_MSG_TYPE_LAST are mapped by ordinal. For
            // example, 0, a negative code or LAST itself leaves IDEL, which falls to the default
            // icon.
            if (item.getTextType() > 0 && item.getTextType() < NotifyMsgType.NOTIFY_MSG_TYPE_LAST.ordinal()) {
                notifyMsgType = NotifyMsgType.values()[item.getTextType()];
            }

           hideChannelViews(holder);
            switch (notifyMsgType) {
                case NOTIFY_MSG_TYPE_LOW_POWER:
                    holder.headImage.setImageResource(R.drawable.img_low_power);
                    holder.detailImage.setVisibility(View.VISIBLE);

                    // Reason type 1 adds a hint; any other reason shows only the icon and the
                    // detail button.
                    if (RobotUtils.getReasonType(item.getContentType()) == 1) {
                        holder.hintText.setText(R.string.reason_hint13);
                        holder.hintText.setVisibility(View.VISIBLE);
                    }
                    break;
                case NOTIFY_MSG_TYPE_ROBOT_MALFUNCTION_NOTIFY:
                    holder.headImage.setImageResource(R.drawable.img_robot_error);
                    holder.detailImage.setVisibility(View.VISIBLE);

                    // 错误类型判断
                    int errorType = RobotUtils.getReasonType(item.getContentType());
                    // Type 0 shows a hint and hides the detail button. Type 2 shows a two-item
                    // numbered hint. Types 3 and 4 show the same hint as 0 but keep the detail
                    // button. Any other type shows no hint.
                    if (errorType == 0) {
                        holder.hintText.setText(R.string.reason_hint11);
                        holder.hintText.setVisibility(View.VISIBLE);
                        holder.detailImage.setVisibility(View.INVISIBLE);
                    } else if (errorType == 2) {
                        String hintStr = "1." + this.context.getString(R.string.reason_hint12)
                                + "\n" + "2." + this.context.getString(R.string.reason_hint14);
                        holder.hintText.setText(hintStr);
                        holder.hintText.setVisibility(View.VISIBLE);
                    } else if (errorType == 3) {
                        holder.hintText.setText(R.string.reason_hint11);
                        holder.hintText.setVisibility(View.VISIBLE);
                    } else if (errorType == 4) {
                        holder.hintText.setText(R.string.reason_hint11);
                        holder.hintText.setVisibility(View.VISIBLE);
                    }
                    break;
                case NOTIFY_MSG_TYPE_DOORMAGNIC_NOTIFY:
                    // Any content type other than the detached ordinal counts as attached.
                    boolean attached = (item.getContentType() != CtrledDeviceStatus.ROBOT_CTRLED_DOOR_MAGNIC_DETACHED.ordinal());
                    holder.headImage.setImageResource(attached ? R.drawable.img_door_attached : R.drawable.img_door_detached);
                    holder.detailImage.setVisibility(View.VISIBLE);
                    break;
                case NOTIFY_MSG_TYPE_UPDATE_AUTHORIZE:
                    holder.headImage.setImageResource(R.drawable.img_contacts_robot_online);
                    holder.detailImage.setVisibility(View.VISIBLE);
                    break;
                case NOTIFY_MSG_TYPE_ADMIN_CHANGE:
                    holder.headImage.setImageResource(R.drawable.img_admin_changer);
                    break;
                case NOTIFY_MSG_TYPE_MISSED_CALL:
                    holder.headInImage.setVisibility(View.VISIBLE);
                    // Falls back to the default person image when no avatar is stored or it cannot
                    // be decoded.
                    loadAvatar(item, holder, R.drawable.img_def_person);
                    holder.detailImage.setVisibility(View.VISIBLE);
                    break;
                case NOTIFY_MSG_CLASS_UPGRADE_STATUS:
                    holder.headImage.setImageResource(R.drawable.img_contacts_robot_online);
                    // Only a failed update appends six error lines, one per line, to the original
                    // text and shows the detail button; other statuses keep the plain text.
                    if (UpdateStatus.UPDATE_STATUS_FAIL.ordinal() == item.getContentType()) {
                        String errorString = context.getString(R.string.verison_update_error1);
                        errorString += "\n" + context.getString(R.string.verison_update_error2);
                        errorString += "\n" + context.getString(R.string.verison_update_error3);
                        errorString += "\n" + context.getString(R.string.verison_update_error4);
                        errorString += "\n" + context.getString(R.string.verison_update_error5);
                        errorString += "\n" + context.getString(R.string.verison_update_error6);
                        holder.messageText.setText(item.getText() + "\n" + errorString);
                        holder.detailImage.setVisibility(View.VISIBLE);
                    }
                    break;

                case NOTIFY_MSG_TYPE_SOCK_STATUS_CHANGE:
                    // Text "on" means open. Any other non-null text shows the closed state,
                    // formatted into the switch_state string.
                    if (item.getText() != null) {
                        boolean sockOpen = item.getText().equals("on");

                        holder.headImage.setImageResource(sockOpen ? R.drawable.sock_open : R.drawable.sock_off);
                        String statusTxt = sockOpen ? context.getResources().getString(R.string.sock_open) : context.getResources().getString(R.string.close);
                        statusTxt = String.format(context.getResources().getString(R.string.switch_state),statusTxt);
                        holder.messageText.setText(statusTxt);
                    }

                    // Each non-null channel switches the icon to the combined open/off image.
                    // Channel 1 overwrites the main text set above, and channels 2 to 8 show on
                    // their own lines. Example: if only channels 1 and 3 are set, messageText and
                    // messageText3 are filled and the rest stay hidden.
                    if (item.getChinal_1() != null) {
                        holder.headImage.setImageResource(R.drawable.sock_open_off);
                        holder.messageText.setText(item.getChinal_1());
                    }

                    if (item.getChinal_2() != null) {
                        holder.headImage.setImageResource(R.drawable.sock_open_off);
                        holder.messageText2.setText(item.getChinal_2());
                        holder.messageText2.setVisibility(View.VISIBLE);
                    }

                    if (item.getChinal_3() != null) {
                        holder.headImage.setImageResource(R.drawable.sock_open_off);
                        holder.messageText3.setText(item.getChinal_3());
                        holder.messageText3.setVisibility(View.VISIBLE);
                    }

                    if (item.getChinal_4() != null) {
                        holder.headImage.setImageResource(R.drawable.sock_open_off);
                        holder.messageText4.setText(item.getChinal_4());
                        holder.messageText4.setVisibility(View.VISIBLE);
                    }

                    if (item.getChinal_5() != null) {
                        holder.headImage.setImageResource(R.drawable.sock_open_off);
                        holder.messageText5.setText(item.getChinal_5());
                        holder.messageText5.setVisibility(View.VISIBLE);
                    }

                    if (item.getChinal_6() != null) {
                        holder.headImage.setImageResource(R.drawable.sock_open_off);
                        holder.messageText6.setText(item.getChinal_6());
                        holder.messageText6.setVisibility(View.VISIBLE);
                    }

                    if (item.getChinal_7() != null) {
                        holder.headImage.setImageResource(R.drawable.sock_open_off);
                        holder.messageText7.setText(item.getChinal_7());
                        holder.messageText7.setVisibility(View.VISIBLE);
                    }

                    if (item.getChinal_8() != null) {
                        holder.headImage.setImageResource(R.drawable.sock_open_off);
                        holder.messageText8.setText(item.getChinal_8());
                        holder.messageText8.setVisibility(View.VISIBLE);
                    }
                    break;


                case NOTIFY_MSG_TYPE_LAMP_STATUS_CHANGE:
                    // Same open or closed rendering as the switch case, using the same drawables
                    // and strings.
                    boolean lightOpen = item.getText().equals("on");
                    holder.headImage.setImageResource(lightOpen ? R.drawable.sock_open : R.drawable.sock_off);

                    String lampTxt = lightOpen ? context.getResources().getString(R.string.sock_open) : context.getResources().getString(R.string.close);
                    lampTxt = String.format(context.getResources().getString(R.string.switch_state),lampTxt);
                    holder.messageText.setText(lampTxt);
                    break;
                default:
                    // IDEL and any type without its own case get the online robot icon.
                    holder.headImage.setImageResource(R.drawable.img_contacts_robot_online);
                    break;
            }
        }

        // Listeners are created again on every bind so that a recycled view reports its current
        // position, not the one it was first bound to.
        holder.deleteButton.setOnTouchListener(new PositionTouchListener(this, position));
        holder.deleteButton.setOnClickListener(new PositionClickListener(this, position));
        holder.detailImage.setOnClickListener(new HolderClickListener(this, position, holder));
        // The separator under a row is hidden when the next entry is a date header; the last row
        // always shows it.
        if (position < this.items.size() - 1 && this.items.get(position + 1).getType() == 1) {
            holder.dividerLine.setVisibility(View.GONE);
        } else {
            holder.dividerLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }


    private void hideChannelViews(ViewHolder holder){
        holder.messageText2.setVisibility(View.GONE);
        holder.messageText3.setVisibility(View.GONE);
        holder.messageText4.setVisibility(View.GONE);
        holder.messageText5.setVisibility(View.GONE);
        holder.messageText6.setVisibility(View.GONE);
        holder.messageText7.setVisibility(View.GONE);
        holder.messageText8.setVisibility(View.GONE);
    }

    /**
     * Decodes the stored avatar and shows its avatar-shaped version. The decoded source bitmap is
     * recycled right after toAvatar has been applied to it.
     */
    private void loadAvatar(NotifyMessage item, ViewHolder holder, @DrawableRes int resId) {
        if (item.getmUserAvatar() != null) {
            Bitmap bitmap = BitmapUtils.decodeBitmap(item.getmUserAvatar());
            if (bitmap != null) {
                holder.headImage.setImageBitmap(BitmapUtils.toAvatar(bitmap));
                bitmap.recycle();
            } else {
                holder.headImage.setImageResource(resId);
            }
        } else {
            holder.headImage.setImageResource(resId);
        }
    }

    @Override
    public boolean isItemPinned(int position) {
        // Header rows, type 1, are the ones the list pins.
        return this.items.get(position).getType() == 1;
    }

    @Override
    public boolean isItemPinned(int i, int i2) {
        // The second argument is used as the position; the first is ignored.
        return this.items.get(i2).getType() == 1;
    }
}
