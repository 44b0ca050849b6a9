package com.calvonor.middlelib.frame.view.pulltorefresh;

import in.srain.cube.views.ptr.a.a;

public class RefreshIndicator extends a {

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
    public void a() {
        super.a();
        initialPos = m();
        lastPercent = currentPercent;
    }

    @Override
    public void a(float offsetX, float offsetY) {
        super.a(offsetX, offsetY);
        downY = offsetY;
        downPos = m();
    }


    @Override
    protected void a(float currentX, float currentY, float offsetX, float offsetY) {
        if (currentY < downY) {
            super.a(currentX, currentY, offsetX, offsetY);
        } else {
            // Damped pull, eased further once past the refresh offset
            final float top = downPos + (currentY - downY) * resistance;
            // Worked numbers with refreshOffset 80: dragging 100 px from downPos 0 gives top 70
            // and offset 70. Below refreshOffset the offset equals top. Above it the offset grows
            // slowly: at top 240 or more contrl reaches 2, giving 0.5 × 40 + 80 = 100, the maximum
            // of 1.25 × refreshOffset.
            final float percent = top / refreshOffset;
            // A negative result passes 0 to c and leaves currentPercent unchanged.
            if (percent < 0) {
                c(offsetX, 0);
                return;
            }
            currentPercent = percent;
            float scaleX = Math.min(1, Math.abs(currentPercent));
            float contrl = Math.max(0, Math.min(top - refreshOffset, refreshOffset * 2) / refreshOffset);
            contrl = (float) (contrl / 4 - Math.pow(contrl / 4, 2)) * 2;
            float offset = (contrl * refreshOffset / 2) + scaleX * refreshOffset;
            c(offsetX, (int) offset - m());
        }
    }

    @Override
    public void a(int headerHeight) {
        super.a(headerHeight);
        // refreshOffset is four fifths of the header height, e.g. 100 gives 80; d() and c() return
        // it truncated.
        refreshOffset = headerHeight * 4f / 5f;
    }

    @Override
    public void b() {
        initialPos = m();
        lastPercent = getPercent();
    }

    @Override
    public int c() {
        return d();
    }

    @Override
    public int d() {
        return (int) refreshOffset;
    }

    /**
     * With f() false, the result falls back to m() / c() if no earlier percent is kept. Otherwise
     * it scales the kept percent by m() / initialPos, as snapshotted in a() or b().
     */
    public float getPercent() {
        if (f()) {
            return currentPercent;
        } else if (lastPercent <= 0) {
            return 1.f * m() / c();
        } else {
            return lastPercent * m() / initialPos;
        }
    }
}
