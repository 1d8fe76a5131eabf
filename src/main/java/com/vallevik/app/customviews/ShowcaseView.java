/*
 * Draws a full-window tutorial overlay on top of an activity. show adds the view to the decor
 * view. onDraw paints a dim layer into an offscreen bitmap, then draws arrows from six target
 * views and moves a label beside each arrow. Callers must pass targets through setTargets before
 * the first draw or touch, because both paths use all six targets. Touching inside a target, or
 * pressing the close button, calls dismiss, which detaches the view and frees the bitmap.
 */
package com.vallevik.app.customviews;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.vallevik.app.R;

public class ShowcaseView extends FrameLayout implements View.OnTouchListener {

    private CardView orderDetailTarget,catalogueTarget,claimTarget,customerTarget;
    private View profileTarget,helpTarget;
    private Canvas canvas;
    private TextView helpText,orderDetailText,catalogueText,claimText,customerText,profileText;
    private Bitmap bitmap;
    private TextView closeButton;
    /**
     * The size the current bitmap was created at. onDraw compares against it to decide when to
     * allocate a new bitmap.
     */
    private int lastWidth,lastHeight;

    public ShowcaseView(Context context){

        super(context);
        initViews(context);
    }

    /**
     * Draws a 90 px arrow straight down from 10 px below the target's bottom centre. Because x1
     * equals x2, theta is atan2(45, 0) in degrees minus 90, which is 0. The control point
     * therefore sits 40 px to the right of the midpoint, which bends the curve slightly. num picks
     * the label that moves to the arrow's end: 0 help, 1 order detail, 2 catalogue, 3 claim,
     * anything else customer. All labels except help also take the target's width.
     */
    private void drawArrowToView(View view, Paint paint,int num) {
        int x1 = getAnchorPoint(view).x;
        int x2 = getAnchorPoint(view).x;
        int y1 = getAnchorPoint(view).y+10;
        int y2 = getAnchorPoint(view).y+100;

        Path arrow = new Path();

        int midX = (x2 - x1) / 2 + x1;
        int midY = (y2 - y1) / 2 + y1;
        double adjacent = 40; //<-- control how far out from line you want the control point

        double theta = Math.atan2(midY - y1, midX - x1) * (180 / Math.PI) - 90;
        double angle = Math.toRadians(theta);

        double cX = midX + adjacent * Math.cos(angle);
        double cY = midY + adjacent * Math.sin(angle);
        arrow.moveTo(x1, y1);
        arrow.cubicTo(x1,y1, (float) cX, (float) cY, x2, y2);

        Path arrowTip = new Path();
        // Two short strokes meeting at the end point form the arrow head: one runs up 20 px and
        // one runs right 20 px.
        arrowTip.moveTo(x2,y2+2);
        arrowTip.lineTo(x2,y2-20);
        arrowTip.moveTo(x2-2,y2);
        arrowTip.lineTo(x2+20,y2);
        if(num==0) {
            helpText.setY(y2);
        }
        else if(num==1){
            orderDetailText.setWidth(view.getMeasuredWidth());
            orderDetailText.setY(y2);
        }
        else if(num==2){
            catalogueText.setWidth(view.getMeasuredWidth());
            catalogueText.setY(y2);
        }
        else if(num==3){
            claimText.setWidth(view.getMeasuredWidth());
            claimText.setY(y2);
        }
        else{
            customerText.setWidth(view.getMeasuredWidth());
            customerText.setY(y2);
        }
        invalidate();
        //Draw with canvas
        canvas.drawPath(arrow, paint);
        canvas.drawPath(arrowTip, paint);
    }

    /**
     * Starts at the left edge and vertical centre of the target, because the anchor is its bottom
     * centre, and ends 80 px further left and 20 px lower. The head is two diagonal strokes from
     * the end point that open toward the right. The label's right edge sits 10 px left of the
     * arrow's end, with its top level with the start.
     */
    private void drawProfileArrow(View view, Paint paint) {
        int x = getAnchorPoint(view).x-view.getMeasuredWidth()/2;
        int nx = getAnchorPoint(view).x-view.getMeasuredWidth()/2-80;
        int y = getAnchorPoint(view).y-view.getMeasuredHeight()/2;
        int ny = getAnchorPoint(view).y-view.getMeasuredHeight()/2+20;

        Path arrow = new Path();

        int midX = (nx - x) / 2 + x;
        int midY = (ny - y) / 2 + y;
        double adjacent = 20; //<-- control how far out from line you want the control point

        double theta = Math.atan2(midY - y, midX - x) * (180 / Math.PI) - 90;
        double angle = Math.toRadians(theta);

        double cX = midX + adjacent * Math.cos(angle);
        double cY = midY + adjacent * Math.sin(angle);
        arrow.moveTo(x, y);
        arrow.cubicTo(x, y, (float) cX, (float) cY, nx, ny);

        Path arrowTip = new Path();
        arrowTip.moveTo(nx,ny+2);
        arrowTip.lineTo(nx+15,ny-15);
        arrowTip.moveTo(nx,ny-2);
        arrowTip.lineTo(nx+15,ny+15);
        profileText.setX(nx-profileText.getMeasuredWidth()-10);
        profileText.setY(y);
        invalidate();
        //Draw with canvas
        canvas.drawPath(arrowTip, paint);
        canvas.drawPath(arrow, paint);
    }

    /**
     * setWillNotDraw(false) is needed because a FrameLayout otherwise skips onDraw. The layout is
     * inflated directly into this view, so the returned view can find every label by id.
     */
    private void initViews(Context context) {
        setWillNotDraw(false);
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.showcase_content,this,true);
        profileText = view.findViewById(R.id.profileText);
        helpText = view.findViewById(R.id.helpText);
        orderDetailText = view.findViewById(R.id.orderDetailText);
        catalogueText = view.findViewById(R.id.catalogueText);
        claimText = view.findViewById(R.id.claimText);
        customerText = view.findViewById(R.id.customerText);
        closeButton = view.findViewById(R.id.closeBtn);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Builds the target's rectangle in window coordinates from its position and measured size.
     */
    public Rect getViewBounds(View catalogueTarget) {
        int[] location = new int[2];
        catalogueTarget.getLocationInWindow(location);
        return new Rect(location[0],location[1],
                location[0]+catalogueTarget.getMeasuredWidth(),
                location[1]+catalogueTarget.getMeasuredHeight());
    }

    /**
     * Returns the bottom centre of the view in window coordinates. For example, a view at (100,
     * 200) that is 80 wide and 40 high gives (140, 240).
     */
    public Point getAnchorPoint(View view) {
        int []location = new int[2];
        view.getLocationInWindow(location);
        int x = location[0] + (view.getWidth()/2);
        int y = location[1] + view.getHeight();
        return new Point(x, y);
    }

    /**
     * Nulling the canvas and bitmap forces onDraw to allocate fresh ones if the view is ever drawn
     * again.
     */
    public void dismiss() {
        if(getParent()!=null && getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if(bitmap!=null) {
            bitmap.recycle();
            bitmap = null;
        }
        canvas = null;

    }

    /**
     * The arguments map in order to the order detail, catalogue, claim, customer, profile and help
     * targets.
     */
    public void setTargets(CardView orderTarget, CardView orderTarget1, CardView orderTarget2, CardView orderTarget3, View headerView, View helpView) {
        orderDetailTarget = orderTarget;
        catalogueTarget = orderTarget1;
        claimTarget = orderTarget2;
        customerTarget = orderTarget3;
        profileTarget = headerView;
        helpTarget = helpView;
    }

    /**
     * Adds the overlay over the whole decor view and registers this view as its own touch
     * listener. It always returns true.
     */
    public boolean show(Activity activity) {
        ViewGroup view = (ViewGroup) activity.getWindow().getDecorView();
        view.addView(this);
        setOnTouchListener(this);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if(width<=0 || height<=0) {
            return;
        }

        // Reuses the bitmap between frames and allocates a new one only when none exists or the
        // view's size has changed. The old bitmap is recycled first.
        if(bitmap == null || this.canvas == null || lastHeight!=height || lastWidth!=width) {
            if(bitmap!=null) {
                bitmap.recycle();
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            this.canvas = new Canvas(bitmap);
        }
        lastWidth = width;
        lastHeight = height;

        // Clears the reused bitmap to fully transparent before the dim layer is painted again, so
        // arrows from earlier frames do not pile up.
        this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        this.canvas.drawColor(Color.parseColor("#A1000000"));

        final Paint eraser = new Paint();
        eraser.setAntiAlias(true);
        eraser.setStyle(Paint.Style.STROKE);
        eraser.setStrokeWidth(6f);
        eraser.setColor(Color.WHITE);
        // Each call also repositions its label. The last argument selects which label moves.
        drawArrowToView(customerTarget,eraser,4);
        drawArrowToView(claimTarget,eraser,3);
        drawArrowToView(catalogueTarget,eraser,2);
        drawArrowToView(orderDetailTarget,eraser,1);
        drawArrowToView(helpTarget,eraser,0);
        drawProfileArrow(profileTarget,eraser);

        // The parameter canvas hides the field of the same name. This line copies the finished
        // offscreen bitmap onto the view's real canvas.
        canvas.drawBitmap(bitmap,0f,0f,null);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if(getViewBounds(orderDetailTarget).contains((int) motionEvent.getX(),(int) motionEvent.getY()) ||
                getViewBounds(catalogueTarget).contains((int) motionEvent.getX(),(int) motionEvent.getY()) ||
                getViewBounds(claimTarget).contains((int) motionEvent.getX(),(int) motionEvent.getY()) ||
                getViewBounds(customerTarget).contains((int) motionEvent.getX(),(int) motionEvent.getY()) ||
                getViewBounds(profileTarget).contains((int) motionEvent.getX(),(int) motionEvent.getY()) ||
                getViewBounds(helpTarget).contains((int) motionEvent.getX(),(int) motionEvent.getY())) {
            dismiss();
            return false;
        }
        return true;
    }
}
