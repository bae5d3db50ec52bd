/*
 * A round progress view drawn entirely in onDraw from fields set by XML attributes or setters. In
 * STROKE style it draws a full background ring, an optional centred percentage and a progress arc
 * starting at the top. In FILL style it draws a filled pie slice instead. max and progress use
 * synchronized accessors. setProgress calls postInvalidate, so it can be called from a non-UI
 * thread, while most other setters do not redraw.
 */
package com.pelnono.media.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.pelnono.media.R;

public class CircleProgressBar extends View {

    /**
     * A single Paint is shared by every drawing step, so each step sets its own color, style and
     * stroke width before drawing. Reordering the steps would carry settings over.
     */
    private Paint paint = new Paint();
    /**
     * 第一圈的颜色
     */
    private int roundColor;
    /**
     * 第一圈的宽度
     */
    private float roundWidth;
    /**
     * 设置进度的颜色
     */
    private int roundProgressColor;
    /**
     * 中间进度百分比的字符串的颜色
     */
    private int textColor;
    /**
     * 中间进度百分比的字符串的字体
     */
    private float textSize;
    /**
     * 最大进度
     */
    private long max;
    /**
     * 当前进度
     */
    private float progress;
    /**
     * 是否显示中间的进度
     */
    private boolean textIsDisplayable;
    /**
     * 进度的风格，实心或者空心
     */
    private int style;
    /**
     * 进度风格：空心、实心
     */
    public static final int STROKE = 0;
    /**
     * style comes from the style attribute. Any value other than STROKE or FILL draws the ring but
     * no progress arc and no text.
     */
    public static final int FILL = 1;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public int getCricleColor() {
        return roundColor;
    }

    public int getCricleProgressColor() {
        return roundProgressColor;
    }

    public synchronized long getMax() {
        return max;
    }
    public synchronized float getProgress() {
        return progress;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public int getTextColor() {
        return textColor;
    }
    public float getTextSize() {
        return textSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // centre is used for both x and y, so the ring sits in the top-left square whose side is
        // the view width.
        int centre = getWidth() / 2; //获取圆心的x坐标
        // Subtracting half the stroke keeps the ring inside the view: width 100 and roundWidth 10
        // give centre 50 and radius 45, so the stroke covers 40 to 50 from the centre.
        int radius = (int) (centre - roundWidth / 2); //圆环的半径
        paint.setColor(roundColor); //设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); //设置空心
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setAntiAlias(true);  //消除锯齿
        canvas.drawCircle(centre, centre, radius, paint); //画出圆环

        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD); //设置字体
        //进度百分比
        int percent = (int) ((progress / (float) max) * 100);
        // percent is truncated toward zero, so progress 33.7 with max 100 shows 33%.
        float textWidth = paint.measureText(percent + "%");   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间
        // The text is skipped at 0% and in FILL style, where the filled slice would cover it.
        if (textIsDisplayable && percent != 0 && style == STROKE) {
            canvas.drawText(percent + "%", centre - textWidth / 2, centre + textSize / 2, paint); //画出进度百分比
        }

        //设置进度的圆弧
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setColor(roundProgressColor);  //设置进度的颜色
        // The oval uses the same radius as the background ring, so the progress arc lies exactly
        // over it.
        RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);  //用于定义的圆弧的形状和大小的界限
        switch (style) {
            case STROKE: {
                paint.setStyle(Paint.Style.STROKE);
                // -90 degrees is twelve o'clock, and the sweep grows clockwise in proportion to
                // progress / max: 25 of 100 gives 90 degrees.
                canvas.drawArc(oval, -90, 360 * progress / max, false, paint);  //根据进度画圆弧
                break;
            }
            case FILL: {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // useCenter true below joins the arc to the centre to form a pie slice. Nothing is
                // drawn at zero progress.
                if (progress != 0)
                    canvas.drawArc(oval, -90, 360 * progress / max, true, paint);  //根据进度画圆弧
                break;
            }
        }
    }
    public void setCricleColor(int cricleColor) {
        this.roundColor = cricleColor;
    }
    public void setCricleProgressColor(int cricleProgressColor) {
        this.roundProgressColor = cricleProgressColor;
    }

    public synchronized void setMax(long max) {
        // Zero is accepted as a maximum, only negative values are rejected.
        if(max < 0){
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }
    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步
     * 刷新界面调用postInvalidate()能在非UI线程刷新
     * @param progress
     */
    public synchronized void setProgress(float progress) {
        if(progress < 0){
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Values above max are clamped to max rather than rejected, and negative values throw.
        if(progress > max){
            progress = max;
        }
        if(progress <= max){
            this.progress = progress;
            // postInvalidate queues the redraw on the UI thread, unlike invalidate, which
            // setTextIsDisplayable calls.
            postInvalidate();
        }

    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextIsDisplayable(boolean textIsDisplayable) {
        this.textIsDisplayable = textIsDisplayable;
        invalidate();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);

        //获取自定义属性和默认值
        roundColor = mTypedArray.getColor(R.styleable.CircleProgressBar_roundColor, Color.RED);
        roundProgressColor = mTypedArray.getColor(R.styleable.CircleProgressBar_roundProgressColor, Color.GREEN);
        textColor = mTypedArray.getColor(R.styleable.CircleProgressBar_textColor, Color.GREEN);
        // When the attribute is absent, these defaults are raw pixel values: text size 15, ring
        // width 5.
        textSize = mTypedArray.getDimension(R.styleable.CircleProgressBar_textSize, 15);
        roundWidth = mTypedArray.getDimension(R.styleable.CircleProgressBar_roundWidth, 5);
        max = mTypedArray.getInteger(R.styleable.CircleProgressBar_max, 100);
        textIsDisplayable = mTypedArray.getBoolean(R.styleable.CircleProgressBar_textIsDisplayable, true);
        // The default style 0 is STROKE.
        style = mTypedArray.getInt(R.styleable.CircleProgressBar_style, 0);

        // The TypedArray is recycled after all attributes are read, and it must not be used
        // afterwards.
        mTypedArray.recycle();
    }
}
