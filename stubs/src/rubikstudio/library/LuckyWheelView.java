// Stand-in for the lucky wheel library, which no registry serves.
package rubikstudio.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import rubikstudio.library.model.LuckyItem;

// Segments go clockwise from the top, where the pointer is.
public class LuckyWheelView extends View {

    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    private List<LuckyItem> data;
    private int round;
    private LuckyRoundItemSelectedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public void setData(List<LuckyItem> data) {
        this.data = data;
        invalidate();
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    public void startLuckyWheelWithTargetIndex(final int index) {
        setRotation(0);
        animate().rotation(round * 360f + 360f - (index + 0.5f) * 360f / data.size()).setDuration(3000)
                .withEndAction(new Runnable() {
                    public void run() {
                        listener.LuckyRoundItemSelected(index);
                    }
                });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight()), sweep = 360f / data.size();
        for (int i = 0; i < data.size(); i++) {
            paint.setColor(data.get(i).color);
            canvas.drawArc(new RectF(0, 0, size, size), -90 + i * sweep, sweep, true, paint);
            double angle = Math.toRadians(-90 + (i + 0.5) * sweep);
            paint.setColor(Color.WHITE);
            canvas.drawText(data.get(i).topText, size / 2 + (float) Math.cos(angle) * size / 3,
                    size / 2 + (float) Math.sin(angle) * size / 3, paint);
        }
    }
}
