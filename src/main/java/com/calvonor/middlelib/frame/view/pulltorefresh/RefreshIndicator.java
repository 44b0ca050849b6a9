package com.calvonor.middlelib.frame.view.pulltorefresh;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class RefreshIndicator extends PtrIndicator {

    private float resistance = 0.7f;
    private float currentPercent;
    private float refreshOffset = 0;
    private float downY;
    private float downPos;
    private int initialPos;
    private float lastPercent = -1;


    private float calcOffset(float offsetY) {
        final float headerHeight = refreshOffset;
        currentPercent = offsetY / refreshOffset;
        float scaleX = Math.min(1, Math.abs(currentPercent));
        float contrl = Math.max(0, Math.min(offsetY - headerHeight, headerHeight * 2) / headerHeight);
        contrl = (float) (contrl / 4 - Math.pow(contrl / 4, 2)) * 2;
        float offset = (contrl * headerHeight / 2) + scaleX * headerHeight;
        return 0;
    }

    public RefreshIndicator() {
        super();
    }

    @Override
    public void onRelease() {
        super.onRelease();
        initialPos = getCurrentPosY();
        lastPercent = currentPercent;
    }

    @Override
    public void onPressDown(float offsetX, float offsetY) {
        super.onPressDown(offsetX, offsetY);
        downY = offsetY;
        downPos = getCurrentPosY();
    }


    @Override
    protected void processOnMove(float currentX, float currentY, float offsetX, float offsetY) {
        if (currentY < downY) {
            super.processOnMove(currentX, currentY, offsetX, offsetY);
        } else {
            // Damped pull, eased further once past the refresh offset
            final float top = downPos + (currentY - downY) * resistance;
            // Worked numbers with refreshOffset 80: dragging 100 px from downPos 0 gives top 70
            // and offset 70. Below refreshOffset the offset equals top. Above it the offset grows
            // slowly: at top 240 or more contrl reaches 2, giving 0.5 × 40 + 80 = 100, the maximum
            // of 1.25 × refreshOffset.
            final float percent = top / refreshOffset;
            // A negative result passes 0 to setOffset and leaves currentPercent unchanged.
            if (percent < 0) {
                setOffset(offsetX, 0);
                return;
            }
            currentPercent = percent;
            float scaleX = Math.min(1, Math.abs(currentPercent));
            float contrl = Math.max(0, Math.min(top - refreshOffset, refreshOffset * 2) / refreshOffset);
            contrl = (float) (contrl / 4 - Math.pow(contrl / 4, 2)) * 2;
            float offset = (contrl * refreshOffset / 2) + scaleX * refreshOffset;
            setOffset(offsetX, (int) offset - getCurrentPosY());
        }
    }

    @Override
    public void setHeaderHeight(int headerHeight) {
        super.setHeaderHeight(headerHeight);
        // refreshOffset is four fifths of the header height, e.g. 100 gives 80; both offset
        // getters return it truncated.
        refreshOffset = headerHeight * 4f / 5f;
    }

    @Override
    public void onUIRefreshComplete() {
        initialPos = getCurrentPosY();
        lastPercent = getPercent();
    }

    @Override
    public int getOffsetToRefresh() {
        return getOffsetToKeepHeaderWhileLoading();
    }

    @Override
    public int getOffsetToKeepHeaderWhileLoading() {
        return (int) refreshOffset;
    }

    /**
     * When not under touch, the result falls back to getCurrentPosY() / getOffsetToRefresh() if no
     * earlier percent is kept. Otherwise it scales the kept percent by getCurrentPosY() / initialPos,
     * as snapshotted in onRelease() or onUIRefreshComplete().
     */
    public float getPercent() {
        if (isUnderTouch()) {
            return currentPercent;
        } else if (lastPercent <= 0) {
            return 1.f * getCurrentPosY() / getOffsetToRefresh();
        } else {
            return lastPercent * getCurrentPosY() / initialPos;
        }
    }
}
