package com.lge.gallery.pagestate;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.graphics.drawable.Drawable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;

import com.lge.gallery.app.GalleryHost;
import com.lge.gallery.resources.DrawableIds;
import com.lge.gallery.resources.Ids;

/**
 * @brief 액션바를 관리하는 클래스.
 * @details 일반적으로 화면 상단에 표시되는 관리 헤더를 운용합니다.
 */
public class ActionBarHelper {

    private Context context;
    private GalleryHost hostActivity;
    private ActionBar supportActionBar;

    /**
     * @brief 생성자.
     * @details 액티비티로부터 액션바를 가져옵니다.
     * @param hostActivity 액션바를 표시하는 액티비티.
     */
    public ActionBarHelper(GalleryHost hostActivity) {
        // This is read once. If the activity has no support action bar yet, it stays null and
        // every setter below does nothing.
        supportActionBar = ((AppCompatActivity)hostActivity).getSupportActionBar();
        this.context = hostActivity.getAndroidContext();
        this.hostActivity = hostActivity;
    }

    /**
     * @brief 액션바의 높이를 조회합니다.
     * @param context 기준이 되는 컨텍스트.
     * @return 액션바의 픽셀 높이.
     */
    public static int getActionBarHeight(Context context) {
        final TypedValue typedValue = new TypedValue();
        Theme theme = context.getTheme();
        // Resolves the theme's actionBarSize attribute to a resource id, then converts that to
        // pixels.
        theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true);
        return context.getResources().getDimensionPixelSize(typedValue.resourceId);
    }

    /**
     * @brief 액션바의 가시 높이를 조회합니다.
     * @return 액션바의 보여지는 크기. 액션바가 없으면 0.
     */
    public int getVisibleHeight() {
        return (supportActionBar == null) ? 0 : supportActionBar.getHeight();
    }

    /**
     * @brief 값을 액션바에 전달하고 타이틀 표시 플래그를 조정합니다.
     * @param height 전달할 값. 0 이하일 경우 타이틀 표시 플래그를 내립니다.
     */
    public void setVisibleHeight(int height) {
        if(supportActionBar != null) {
            // A non-positive height only hides the title. The value itself is not passed on.
            if(height <= 0) {
                // 타이틀 표시를 끕니다.
                setDisplayFlags(ActionBar.DISPLAY_SHOW_TITLE, false);
            }else {
                // 타이틀 표시를 켜고 값을 전달합니다.
                setDisplayFlags(ActionBar.DISPLAY_SHOW_TITLE, true);
                supportActionBar.setTitle(String.valueOf(height));
            }
        }
    }

    /**
     * @brief 디스플레이 플래그를 일괄 설정합니다.
     * @param flag 설정할 플래그.
     * @param enable 추가 or 제거.
     */
    public void setDisplayFlags(int flag, boolean enable) {
        if(supportActionBar != null) {
            int oldOptions = supportActionBar.getDisplayOptions();
            // Only the given bits change. For example, old options 1010 with flag 1000 disabled
            // gives 0010.
            int newOptions = enable ? oldOptions | flag : oldOptions & (~flag);
            supportActionBar.setDisplayOptions(newOptions);
        }
    }

    /**
     * @brief 홈 버튼 이미지를 교체합니다.
     * @param d 교체에 사용할 세부 이미지.
     */
    public void setHomeIcon(Drawable d) {
        if(supportActionBar != null) {
            if(d != null) {
                supportActionBar.setHomeAsUpIndicator(d);
            }else {
                // A null drawable restores the default back icon.
                supportActionBar.setHomeAsUpIndicator(context.getDrawable(DrawableIds.ic_ab_back_material));
            }
        }
    }

    /**
     * @brief 액션바의 타이틀을 설정합니다.
     * @details 문자열이 비어있다면 액션바의 타이틀 표시 플래그를 내립니다.
     * @param title 액션바에 표시할 타이이틀.
     */
    public void setTitle(String title) {
        if(supportActionBar != null) {
            // A null or empty title hides the title rather than setting empty text.
            if((title == null) || "".equals(title)){
                setDisplayFlags(ActionBar.DISPLAY_SHOW_TITLE, false);
            }else{
                setDisplayFlags(ActionBar.DISPLAY_SHOW_TITLE, true);
                supportActionBar.setTitle(title);
            }
        }
    }

    /**
     * @brief 액션바의 부제목을 설정합니다.
     * @param subTitle 액션바에 표시할 부제목.
     */

    public void setSubtitle(String subTitle) {
        if(supportActionBar != null){
            supportActionBar.setSubtitle(subTitle);
        }
    }

    /**
     * @brief 툴바에 초점이 간 상태인지를 확인합니다.
     * @return 초점이 가 있는지 여부.
     */
    public boolean isTitleFocused() {
        // The toolbar is looked up in the decor view on every call.
        Toolbar actionBarShell = (Toolbar) hostActivity.getActivity().getWindow().getDecorView().findViewById(Ids.toolbar);
        return actionBarShell.hasFocus();
    }

    /** Sets the title from a string resource. */
    public void setTitleRes(int titleId) {
        setTitle(context.getString(titleId));
    }

    /** Whether the toolbar's overflow menu is open. */
    public boolean isPopupShowing() {
        Toolbar toolbar = (Toolbar) hostActivity.getActivity().findViewById(Ids.toolbar);
        return toolbar != null && toolbar.isOverflowMenuShowing();
    }
}
