/*
 * Detects whether the soft keyboard is shown by watching global layout passes on a root view and
 * comparing the window's visible height with the height seen on the first pass. Each height change
 * is sent to every registered Callback. RecyclerCallback and ViewMarginCallback are ready-made
 * reactions that scroll a list or lift a view with a bottom margin. The expected order is:
 * construct with the root view (which registers the listener), add callbacks, optionally call
 * pause, then destroy, which unregisters the listener, notifies callbacks and drops them.
 */
package com.talvavan.lingjidashi.base.lib.utils.keyboard;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 键盘监听  并处理键盘出现时的参数等等
 */
public class KeyboardObserver implements ViewTreeObserver.OnGlobalLayoutListener{
    // 跟布局
    private View rootView;
    // 首次布局时记录全屏高度
    private boolean firstLayout = true;
    // 屏幕的全屏高度
    private int fullHeight;
    // 记录上一次的高度
    private int lastHeight;
    /**
     * A copy-on-write list lets a callback be added while checkKeyboardState is iterating, without
     * a ConcurrentModificationException; the loop sees a snapshot. Duplicates are kept and
     * notified once per entry.
     */
    private List<Callback> callbacks = new CopyOnWriteArrayList<>();

    public interface Callback{
        // 键盘是否弹出、全屏高度和当前显示高度
        void onKeyboardChanged(boolean show,int fullHeight,int showHeight);
        void onPause();
        void onDestroy();
    }
    /**
     * A no-op base class, so subclasses override only the events they need.
     */
    public static class SimpleCallback implements Callback{
        @Override
        public void onKeyboardChanged(boolean show, int fullHeight, int showHeight) {

        }

        @Override
        public void onPause() {

        }

        @Override
        public void onDestroy() {

        }
    }

    /**
     * With a null root no listener is registered, and checkKeyboardState returns early for the
     * life of the object.
     */
    public KeyboardObserver(View rootView) {
        this.rootView = rootView;
        if (this.rootView != null) { // root 不为空的时候，添加布局的监听事件
            this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }
    /**
     * 判断当前键盘的状态（弹出还是隐藏）
     * 第一次布局时的显示高度记为全屏高度；
     * 高度没有改变时不需要处理；
     * 否则根据最新的高度判断弹出还是收起，并通知所有回调。
     * onGlobalLayout 会被调用多次
     * */
    private void checkKeyboardState() {
        if (rootView == null) {
            return;
        }

        int showHeight = getVisibleDisplayHeight();
        // The baseline is taken once. If the keyboard is already open on the first pass, that
        // reduced height becomes fullHeight.
        if (firstLayout) { // 第一次进入
            fullHeight = showHeight;
            firstLayout = false;
        }
        // lastHeight starts at 0, so the first pass with a real height always notifies. For
        // example, a first height of 1800 sets fullHeight to 1800 and reports show=false.
        if (showHeight == lastHeight) {
            return;
        }
        lastHeight = showHeight;
        // 显示高度比全屏高度小 200 以上时视为键盘弹出
        boolean show = showHeight + 200 < fullHeight;
        for (Callback callback : callbacks) {
            callback.onKeyboardChanged(show,fullHeight, showHeight);
        }
    }

    /**
     * 获得显示高度
     */
    private int getVisibleDisplayHeight() {
        // The window visible display frame excludes the area covered by system UI such as the
        // keyboard, so its height shrinks when the keyboard opens.
        Rect r = new Rect();
        // 通过一个rect 来获得 rootView  当前可以显示的区域
        rootView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    /**
     * 暂停
     */
    public void pause(){
        if(callbacks!=null){
            for (Callback callback : callbacks) {
                callback.onPause();
            }
        }
    }

    public void addCallback(Callback callback){
        callbacks.add(callback);
    }

    /**
     * 界面的集合在布局或者可见性发生改变时 回调此方法
     */
    @Override
    public void onGlobalLayout() {
        // Layout passes happen often; checkKeyboardState filters out passes where the visible
        // height has not changed.
        checkKeyboardState();
    }

    public void destroy(){
        if(rootView!=null){
            // The listener is removed before the root is cleared, so no further layout passes
            // reach this object.
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            rootView = null;
        }
        // Callbacks get onDestroy before the list is cleared and released.
        if(callbacks!=null){
            for (Callback callback : callbacks) {
                callback.onDestroy();
            }
            callbacks.clear();
            callbacks = null;
        }
    }

    /**
     * 弹出软键盘
     */
    public void showKeyboard(View editView){
        InputMethodManager manager = (InputMethodManager) editView.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
         if(manager == null){
             return;
         }
        // The view must be focusable and hold focus for showSoftInput to attach the keyboard to
        // it.
        editView.setFocusable(true);  // 可以获得焦点
        editView.setFocusableInTouchMode(true);   // 可以在触摸状态下 获得焦点
        editView.requestFocus();
        manager.showSoftInput(editView,InputMethodManager.SHOW_FORCED); // 显示软键盘
    }

    /**
     * On keyboard show, scrolls the list to its last item, or to the first item when toTop is set;
     * hide events are ignored.
     */
    public static class RecyclerCallback extends SimpleCallback{

        private RecyclerView recyclerView;
        private boolean  toTop;

        public RecyclerCallback(RecyclerView recyclerView,boolean toTop) {
            this.recyclerView = recyclerView;
            this.toTop = toTop;
        }

        @Override
        public void onKeyboardChanged(boolean show, int fullHeight, int showHeight) {
            super.onKeyboardChanged(show, fullHeight, showHeight);
            if(show){
                // 定位到最后一个Item，toTop 时定位到第一个
                int showPosition = 0;
                if(!toTop){
                    if(recyclerView.getAdapter() == null){
                        return;
                    }
                    // With 10 items this is position 9.
                    showPosition = recyclerView.getAdapter().getItemCount()-1;
                }
                if(recyclerView!=null&& recyclerView.getAdapter()!=null){
                    recyclerView.scrollToPosition(showPosition);
                }
            }
        }
    }

    /**
     * Lifts marginView above the keyboard by giving it a bottom margin equal to the height the
     * keyboard takes, and resets the margin to 0 when the keyboard hides or the observer pauses.
     */
    public static class ViewMarginCallback extends  SimpleCallback{

        private View marginView;

        public ViewMarginCallback(View marginView) {
            this.marginView = marginView;
        }

        @Override
        public void onKeyboardChanged(boolean show, int fullHeight, int showHeight) {
            super.onKeyboardChanged(show, fullHeight, showHeight);
            if(show){ // 需要设置Margin 来弹出键盘
                updateMargin(fullHeight,showHeight);
            }else{// 键盘消失  margin 置为0
                setBottomMargin(0);
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            setBottomMargin(0);
        }

        private  void  updateMargin(int fullHeight,int showHeight){
            if(marginView == null){
                return;
            }
            // 底部Margin为键盘占用的高度
            int bottomMargin = fullHeight - showHeight;
            setBottomMargin(bottomMargin);
        }

        /**
         * 设置当前布局的Margin
         * @param bottomMargin
         */
        private void setBottomMargin(int bottomMargin){
            if(marginView == null){
                return;
            }
            // The view's layout params must be MarginLayoutParams for this cast to succeed.
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) marginView.getLayoutParams();
            // Layout is requested only on a real change, which avoids extra layout passes that
            // would call back into onGlobalLayout.
            if(marginParams.bottomMargin != bottomMargin){
                marginParams.bottomMargin = bottomMargin;
                marginView.requestLayout();
            }
        }
    }
}
