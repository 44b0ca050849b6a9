/*
 * Frame layout that moves its first child by a pull offset, with a text header above it and a
 * footer below. Raw touch moves in dispatchTouchEvent update pullDownY (at least 0) or pullUpY (at
 * most 0). updatePullState then picks the state by comparing that distance with triggerHeight. On
 * release, the layout either starts a refresh or load through OnRefreshListener or snaps back. The
 * owner's refreshFinish or loadMoreFinish shows the result text and holds DONE for RESULT_SHOW_MS,
 * then everything resets to IDLE.
 */
package com.ralbetra.publictools.views.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralbetra.middlelib.frame.R;
import com.ralbetra.publictools.views.pullview.pullableview.PullableRecyclerView;

/**
 * Wraps one PullableRecyclerView (or another scrolling view, pulled down only) as its first child.
 * Pulling the list down past the header height and letting go refreshes, pulling it up past the
 * footer height loads more; the owner ends each with refreshFinish / loadMoreFinish, whose result
 * (0 = succeeded, 2 = no more to load) shows briefly before the header or footer closes.
 */
public class PullToRefreshLayout extends FrameLayout {
    /**
     * Result codes for the finish methods; any other value is shown as a failure.
     */
    private static final int SUCCEED = 0, NO_MORE = 2;
    /**
     * Only closeAfterResult enters DONE, and pulling stays blocked until its delayed reset.
     */
    private static final int IDLE = 0, PULL_TO_REFRESH = 1, RELEASE_TO_REFRESH = 2, REFRESHING = 3,
            PULL_TO_LOAD = 4, RELEASE_TO_LOAD = 5, LOADING = 6, DONE = 7;
    /** The finger travels this many pixels per pixel of pull. */
    private static final float DRAG_RATIO = 2f;
    private static final long RESULT_SHOW_MS = 800;

    private int state = IDLE;
    private OnRefreshListener listener;
    private OnPullableListener pullableListener;
    private final TextView headView;
    private final TextView footView;
    /**
     * 60 dp, used both as the header and footer height and as the distance that arms a release;
     * for example, 120 px at density 2.
     */
    private final int triggerHeight;
    private View content;
    private float lastY;
    /**
     * pullDownY stays at or above 0 and pullUpY at or below 0; touch moves leave at most one of
     * them non-zero, and their sum is the content's offset.
     */
    private float pullDownY;
    private float pullUpY;
    /**
     * Set once this gesture has moved the layout, so only such gestures call release.
     */
    private boolean pulling;
    private boolean pullEnabled = true;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    /**
     * Follows the pull: the distance the content is pulled down, and its return to rest.
     */
    public interface OnPullableListener {
        void onPull(float pullY);

        void onPullReset();
    }

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        triggerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        headView = makeLabel(context);
        footView = makeLabel(context);
    }

    private TextView makeLabel(Context context) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(0xFF666666);
        return label;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setOnpullableListener(OnPullableListener pullableListener) {
        this.pullableListener = pullableListener;
    }

    /** false: the content can be pulled neither way. */
    public void setCanPull(boolean canPull) {
        this.pullEnabled = canPull;
    }

    /** Opens the header and refreshes, as a pull down and release would. */
    public void autoRefresh() {
        // setState runs before pullDownY changes, so a pull listener receives the previous pull
        // distance here.
        setState(REFRESHING);
        pullDownY = triggerHeight;
        requestLayout();
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content must be the first child declared in XML; it is read before the header and
        // footer are appended after it.
        content = getChildAt(0);
        addView(headView, new LayoutParams(LayoutParams.MATCH_PARENT, triggerHeight));
        addView(footView, new LayoutParams(LayoutParams.MATCH_PARENT, triggerHeight));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int offset = (int) (pullDownY + pullUpY);
        int width = right - left;
        int height = content.getMeasuredHeight();
        // At rest the header sits just above the top edge and the footer just below the content;
        // the offset shifts all three together.
        headView.layout(0, offset - triggerHeight, width, offset);
        content.layout(0, offset, width, offset + height);
        footView.layout(0, offset + height, width, offset + height + triggerHeight);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement is divided by DRAG_RATIO, so a 120 px finger move pulls 60 px. lastY
                // updates even when a move is ignored, so a later pull starts without a jump.
                float dy = (ev.getY() - lastY) / DRAG_RATIO;
                lastY = ev.getY();
                if (state == DONE) {
                    break;
                }
                boolean moved = false;
                // A pull already under way follows the finger both ways and is clamped at 0. A new
                // downward pull starts only when there is no upward pull, no load is running and
                // the content can pull down. The upward branch mirrors this.
                if (pullDownY > 0 || (pullUpY == 0 && dy > 0 && state != LOADING && canPull(true))) {
                    pullDownY = Math.max(0, pullDownY + dy);
                    moved = true;
                } else if (pullUpY < 0 || (dy < 0 && state != REFRESHING && canPull(false))) {
                    pullUpY = Math.min(0, pullUpY + dy);
                    moved = true;
                }
                if (moved) {
                    pulling = true;
                    updatePullState();
                    requestLayout();
                    // While the layout moves, the list must neither scroll nor take a click.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    release();
                }
                break;
        }
        // The event, possibly turned into a cancel, still reaches the children; returning true
        // keeps the following moves coming here.
        super.dispatchTouchEvent(ev);
        return true;
    }

    private boolean canPull(boolean down) {
        if (!pullEnabled) {
            return false;
        }
        if (!(content instanceof PullableRecyclerView)) {
            // Any other content is pulled down from its top only.
            return down && !content.canScrollVertically(-1);
        }
        PullableRecyclerView pullable = (PullableRecyclerView) content;
        return down ? pullable.canPullDown() : pullable.canPullUp();
    }

    private void updatePullState() {
        // While refreshing or loading only the offset changes; the state and label stay as they
        // are.
        if (state == REFRESHING || state == LOADING) {
            return;
        }
        if (pullDownY > 0) {
            setState(pullDownY >= triggerHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
        } else if (pullUpY < 0) {
            setState(-pullUpY >= triggerHeight ? RELEASE_TO_LOAD : PULL_TO_LOAD);
        } else {
            setState(IDLE);
        }
    }

    /**
     * Example with a 60 px trigger: letting go at 75 px down starts a refresh and settles at 60
     * px; letting go at 40 px snaps back to 0.
     */
    private void release() {
        pulling = false;
        if (state == RELEASE_TO_REFRESH) {
            setState(REFRESHING);
            pullDownY = triggerHeight;
            if (listener != null) {
                listener.onRefresh(this);
            }
        } else if (state == RELEASE_TO_LOAD) {
            setState(LOADING);
            pullUpY = -triggerHeight;
            if (listener != null) {
                listener.onLoadMore(this);
            }
        } else if (state == REFRESHING) {
            // A drag during a refresh is clamped back to the header height if pulled further, and
            // stays where it was let go if pulled less; loading below mirrors this.
            pullDownY = Math.min(pullDownY, triggerHeight);
        } else if (state == LOADING) {
            pullUpY = Math.max(pullUpY, -triggerHeight);
        } else {
            pullDownY = 0;
            pullUpY = 0;
            setState(IDLE);
        }
        requestLayout();
    }

    private void setState(int newState) {
        state = newState;
        // onPull gets pullDownY for every state except IDLE, so during an upward pull it reports
        // 0.
        if (pullableListener != null) {
            if (newState == IDLE) {
                pullableListener.onPullReset();
            } else {
                pullableListener.onPull(pullDownY);
            }
        }
        switch (newState) {
            case PULL_TO_REFRESH:
                headView.setText("下拉刷新");
                break;
            case RELEASE_TO_REFRESH:
                headView.setText("释放立即刷新");
                break;
            case REFRESHING:
                headView.setText("正在刷新...");
                break;
            case PULL_TO_LOAD:
                footView.setText("上拉加载更多");
                break;
            case RELEASE_TO_LOAD:
                footView.setText("释放立即加载");
                break;
            case LOADING:
                footView.setText("正在加载...");
                break;
            default:
                break;
        }
    }

    /**
     * @param result 0 when the refresh succeeded, anything else when it failed
     */
    public void refreshFinish(int result) {
        headView.setText(result == SUCCEED ? "刷新成功" : "刷新失败");
        closeAfterResult();
    }

    /**
     * @param result 0 when loading succeeded, 2 when there is no more to load, anything else when it failed
     */
    public void loadMoreFinish(int result) {
        // The no-more text comes from a string resource; the other two texts are literals.
        footView.setText(result == SUCCEED ? "加载成功" : result == NO_MORE ? getContext().getString(R.string.loading_view_no_more) : "加载失败");
        closeAfterResult();
    }

    private void closeAfterResult() {
        // state is set directly rather than through setState, so the pull listener is not told and
        // the result text stays until the reset.
        state = DONE;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // After RESULT_SHOW_MS both offsets return to 0, and setState(IDLE) calls
                // onPullReset.
                pullDownY = 0;
                pullUpY = 0;
                setState(IDLE);
                requestLayout();
            }
        }, RESULT_SHOW_MS);
    }
}
