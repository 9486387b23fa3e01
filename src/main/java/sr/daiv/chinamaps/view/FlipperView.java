/*
 * Two-page container that slides a hidden left page into view with a scroll animation. On layout
 * the first child gets half the width and sits just off the left edge, while the second fills the
 * whole width. showSecondPage scrolls by minus half the width over 300 ms, which reveals the first
 * child, and showFirstPage scrolls back. computeScroll advances the Scroller on each frame until
 * the animation ends.
 */
package sr.daiv.chinamaps.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

public class FlipperView extends ViewGroup {

    private Scroller scroller;
    private int pageWidth;
    private View leftPage, rightPage;
    /**
     * Records which way the last scroll went, so repeated calls cannot scroll past either page.
     */
    private boolean flipped = false;

    public FlipperView(Context context, AttributeSet attr) {
        super(context, attr);

        scroller = new Scroller(context);

    }

    public void showSecondPage() {
        if (!flipped) {
            // pageWidth is only set in onLayout, so before the first layout it is 0 and no
            // movement happens, yet flipped still changes.
            scroller.startScroll(getScrollX(), 0, -pageWidth, 0, 300);
            invalidate();
            flipped = true;
        }
    }

    public void showFirstPage() {
        if (flipped) {
            scroller.startScroll(getScrollX(), 0, pageWidth, 0, 300);
            invalidate();
            flipped = false;
        }
    }

    @Override
    public void computeScroll() {
        // Returns true while the animation runs; postInvalidate schedules another draw, which
        // calls back here for the next step.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // the left page takes 3/6 of the width
        pageWidth = getWidth() * 3 / 6;

        // Layout left page

        leftPage = getChildAt(0);
        leftPage.setVisibility(View.VISIBLE);

        leftPage.measure(View.MeasureSpec.makeMeasureSpec(pageWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(getHeight(), View.MeasureSpec.EXACTLY));

        // Example: width 720 gives pageWidth 360, so this page spans x -360 to 0 and stays hidden
        // until scrollX reaches -360.
        leftPage.layout(-pageWidth, 0, 0, getHeight());


        // Layout right page
        rightPage = getChildAt(1);
        rightPage.setVisibility(View.VISIBLE);
        rightPage.measure(View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(getHeight(), View.MeasureSpec.EXACTLY));
        rightPage.layout(0, 0, getWidth(), getHeight());

    }

}
