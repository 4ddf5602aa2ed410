/*
 * Builds a reusable title bar by inflating view_title into this RelativeLayout and keeping
 * references to its left, center and right pieces. The public setters show those pieces, set text,
 * images and colors, and attach click listeners. Setters that change left or right text then call
 * updateCenterPadding, which reads the current visibility and text and pads the center area
 * equally on both sides so the title stays centered. titleHeight and titlePadding are static: the
 * first instance loads them from resources and every later instance shares them.
 */
package com.soltavan.ikohsnetbot.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltavan.ikohsnetbot.R;

public class TitleView extends RelativeLayout {

    /**
     * Width counted for each visible left view in updateCenterPadding; init fills it from
     * resources while it is still 0.
     */
    private static float titleHeight;

    /**
     * Extra space added after the measured left or right text in updateCenterPadding.
     */
    private static float titlePadding;

    /**
     * Package-visible so TitleBackClickListener can cast it to Activity and finish it.
     */
    Context context;

    private View contentView;
    /**
     * Strip whose height and background are set by setTopPadding.
     */
    private View topPaddingView;

    private View leftLayout;
    private View rightLayout;
    private View centerLayout;

    private TextView leftText;
    private ImageView leftImage;
    private TextView rightText;
    private ImageView rightImage;
    private TextView centerText;
    private TextView centerSmallText;
    private ImageView centerImage;

    /**
     * Shown and hidden together with centerSmallText.
     */
    private View centerSmallSpace;

    private IndicatorView indicatorView;

    private View lineView;

    public TitleView(Context context) {
        super(context);

        init(context);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The layout is inflated with no parent and then added, so the root's XML layout
        // attributes are not applied and addView supplies default params.
        contentView = inflate(context, R.layout.view_title, null);

        addView(contentView);

        topPaddingView = contentView.findViewById(R.id.title_view_top_padding);

        leftLayout = contentView.findViewById(R.id.title_left_ll);
        rightLayout = contentView.findViewById(R.id.title_right_ll);
        centerLayout = contentView.findViewById(R.id.title_center_ll);

        leftText = (TextView) contentView.findViewById(R.id.title_left_txt);
        leftImage = (ImageView) contentView.findViewById(R.id.title_left_img);
        rightText = (TextView) contentView.findViewById(R.id.title_right_txt);
        rightImage = (ImageView) contentView.findViewById(R.id.title_right_img);
        centerText = (TextView) contentView.findViewById(R.id.title_center_txt);
        centerSmallText = (TextView) contentView.findViewById(R.id.title_center_small_txt);
        centerSmallSpace = contentView.findViewById(R.id.title_center_small_space);
        indicatorView = (IndicatorView) contentView.findViewById(R.id.title_indicatorView);
        lineView = contentView.findViewById(R.id.title_line);
        // Looked up on this layout rather than on contentView; it is found only because
        // contentView was added above.
        centerImage = (ImageView) findViewById(R.id.title_center_iv);
        // The 0 check means each dimension is loaded once and then shared by all instances.
        if (titleHeight == 0) {
            titleHeight = getResources().getDimension(R.dimen.title_height);
        }
        if (titlePadding == 0) {
            titlePadding = getResources().getDimension(R.dimen.title_txt_padding);
        }
    }

    public IndicatorView getIndicatorView() {
        return indicatorView;
    }

    /**
     * Returns the right TextView, not the clickable rightLayout.
     */
    public View getRightView() {
        return rightText;
    }

    /**
     * 显示统一返回键，并设置点击事件
     */
    private void showBackButton() {
        // The listener finishes the host activity; setLeftBtn replaces it after this call.
        leftText.setVisibility(VISIBLE);
        leftText.setOnClickListener(new TitleBackClickListener(this));
    }

    public void setBackBtn(@StringRes int resId) {
        showBackButton();
    }

    public void setBackBtn(CharSequence text) {

        showBackButton();
    }

    /**
     * 返回键图片
     */
    public void setBackBtnImg(@DrawableRes int resId) {

        // The zeros mean no drawable on the other three sides of leftText.
        leftText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setClose(OnClickListener listener) {
        leftImage.setVisibility(VISIBLE);
        // The listener goes on the image itself, while setLeftImg attaches it to the whole
        // leftLayout.
        leftImage.setOnClickListener(listener);
        updateCenterPadding();
    }

    /**
     * 左边图片按钮
     */
    public void setLeftImg(@DrawableRes int resId, OnClickListener listener) {
        leftImage.setVisibility(VISIBLE);
        leftImage.setImageResource(resId);
        leftLayout.setOnClickListener(listener);
    }

    /**
     * 左边文本按钮
     */
    public void setLeftText(CharSequence text, OnClickListener listener) {
        leftText.setVisibility(VISIBLE);
        leftText.setText(text);
        leftText.setOnClickListener(listener);
        // Removes any back drawable set by setBackBtnImg, so only the text shows.
        leftText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        updateCenterPadding();
    }

    /**
     * 显示左边文字按钮并设置点击事件
     */
    public void setLeftBtn(OnClickListener listener) {
        showBackButton();
        // This must come after showBackButton, which would otherwise overwrite the caller's
        // listener.
        leftText.setOnClickListener(listener);
    }

    /**
     * 左边按钮显示或隐藏
     */
    public void setLeftBtnVisibility(int visibility) {
        leftLayout.setVisibility(visibility);
    }

    public void setImgTitle(@DrawableRes int drawable) {
        // Only the image is shown; centerText keeps its current visibility.
        centerImage.setVisibility(VISIBLE);
        centerImage.setImageResource(drawable);
    }

    public void setLeftTxtColor(@ColorInt int color) {
        leftText.setTextColor(color);
    }

    /**
     * 右边图片按钮
     */
    public void setRightImg(@DrawableRes int resId, OnClickListener listener) {
        rightImage.setVisibility(VISIBLE);
        rightImage.setImageResource(resId);
        rightLayout.setOnClickListener(listener);
    }

    /**
     * 右边文本按钮
     */
    public void setRightText(CharSequence text, OnClickListener listener) {
        rightText.setVisibility(VISIBLE);
        rightText.setText(text);
        // The whole right area becomes clickable, not only the text.
        rightLayout.setOnClickListener(listener);
        updateCenterPadding();
    }

    /**
     * 右边文本按钮的文字和颜色
     */
    public void setRightTextWithColor(CharSequence text, OnClickListener listener, @ColorInt int color) {
        rightText.setVisibility(VISIBLE);
        rightText.setText(text);
        rightText.setTextColor(color);
        rightLayout.setOnClickListener(listener);
        updateCenterPadding();
    }

    /**
     * 右按钮颜色
     */
    public void setRightBtnColor(@ColorInt int color) {
        rightText.setTextColor(color);
    }

    /**
     * 右边按钮显示或隐藏
     */
    public void setRightBtnVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
    }


    /**
     * 右按钮是否可点击
     */
    public void setRightBtnEnable(boolean isEnable) {
        // Both are toggled so clicks stop and the text shows its disabled state.
        rightLayout.setEnabled(isEnable);
        rightText.setEnabled(isEnable);
    }

    /**
     * 右按钮是否可点击，并设置文字颜色
     */
    public void setMyRightBtnEnable(boolean isEnable) {
        rightLayout.setEnabled(isEnable);
        rightText.setEnabled(isEnable);
        if (isEnable) {
            rightText.setTextColor(getResources().getColor(R.color.black));
        } else {
            // The disabled state uses a fixed ARGB color value rather than a color resource.
            rightText.setTextColor(0x2e333333);
        }
    }

    public void setSmallTitle(@StringRes int text) {
        // Resolves the string and delegates, so the small-title space is shown as well.
        setSmallTitle(getResources().getString(text));
    }

    public void setSmallTitle(CharSequence text) {
        centerSmallText.setVisibility(VISIBLE);
        centerSmallSpace.setVisibility(VISIBLE);
        centerSmallText.setText(text);
    }

    public void setSmallTitleColor(@ColorRes int textColor) {
        centerSmallText.setTextColor(getResources().getColor(textColor));
    }

    public void setSmallTitleVisibility(int visibility) {
        // The space view follows the small title, so hiding one hides both.
        centerSmallText.setVisibility(visibility);
        centerSmallSpace.setVisibility(visibility);
    }

    public void setTitle(CharSequence text) {
        centerText.setText(text);
    }

    public void setTitle(@StringRes int text) {
        centerText.setText(text);
    }

    public void setTitleColor(@ColorRes int textColor) {
        centerText.setTextColor(getResources().getColor(textColor));
    }

    public void setTitleVisibility(int visibility) {
        centerText.setVisibility(visibility);
    }

    /**
     * 更新中间字体的位置
     */
    private void updateCenterPadding() {
        // Example: titleHeight 48, titlePadding 10, left text "Back" measuring 40 and right text
        // "Save" measuring 44 give lp 50, rp 54, and padding 54 on both sides.
        float lp = 0;

        if (leftImage.getVisibility() == View.VISIBLE) {
            lp += titleHeight;
        }

        if (leftText.getVisibility() == View.VISIBLE) {
            lp += titleHeight;
        }

        String str = leftText.getText().toString();
        //设置了leftText
        if (!TextUtils.isEmpty(str)) {
            // The measured width replaces the visibility count rather than adding to it.
            lp = leftText.getPaint().measureText(leftText.getText().toString())
                    + titlePadding;
        }

        // The right text is measured whatever its visibility; empty text leaves just titlePadding.
        float rp = rightText.getPaint().measureText(rightText.getText()
                .toString()) + titlePadding;

        // The wider side wins, and the cast truncates any fractional pixel.
        int padding = (int) Math.max(lp, rp);

        // Equal padding on both sides keeps the centered title clear of the wider side.
        centerLayout.setPadding(padding, 0, padding, 0);
    }

    /**
     * 顶部linear的背景，以及横线
     *
     * @param resId      资源文件
     * @param isShowLine 是否显示横线
     */
    public void setTopBackgroundAndLine(@ColorRes int resId, boolean isShowLine) {
        contentView.setBackgroundResource(resId);
        // INVISIBLE hides the line but keeps its space in the layout.
        lineView.setVisibility(isShowLine ? VISIBLE : INVISIBLE);
    }

    public void setTopPadding(int toppadding, int color) {

        // Below API level 19 this method changes nothing.
        if (Build.VERSION.SDK_INT >= 19) {

            ViewGroup.LayoutParams params = topPaddingView.getLayoutParams();
            // toppadding is a height in pixels; color is a resource id passed to
            // setBackgroundResource.
            params.height = toppadding;
            topPaddingView.setLayoutParams(params);
            topPaddingView.setBackgroundResource(color);
        }
    }

    /**
     * 设置横线时候显示颜色
     */
    public void setLineColor(@ColorInt int colorId) {

        // A color value applied directly as the line's background.
        lineView.setBackgroundColor(colorId);
    }
}
