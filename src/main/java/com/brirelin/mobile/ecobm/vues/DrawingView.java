package com.brirelin.mobile.ecobm.vues;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.brirelin.mobile.ecobm.R;
import com.brirelin.mobile.ecobm.utils.SessionUserUtils;
import com.brirelin.mobile.ecobm.utils.Utils;

import java.io.File;

class DrawingView extends View {

    /**
     * Moves shorter than 4 px on both axes are ignored. This keeps finger jitter from adding tiny
     * curve segments.
     */
    private static final float TOUCH_TOLERANCE = 4;

    private Paint mPaint;
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private Path mPath;
    private Paint mBitmapPaint;
    private float mX;
    private float mY;
    //variable qui permet de savoir si un clear a été déclenché
    private boolean isClear = false;
    //variable qui permet de savoir si la signature est déjà sauvegardée
    private boolean isSave = false;
    //variable qui permet de savoir si une signature a été dessinée
    private boolean isPainted = false;
    //variable qui contient le nom du fichier de signature
    private String nameFile = "";
    //variable qui contient le contexte de l'application
    private Context context;

    /**
     * Constructeur de la classe DrawingView
     */
    public DrawingView(Context c, String nameFile) {
        super(c);
        context = c;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(4);

        mPath = new Path();
        mBitmapPaint = new Paint();
        mBitmapPaint.setColor(Color.BLACK);
        this.nameFile = nameFile;
    }

    /**
     * Fonction qui s'appelle lorsque la taille de la vue change
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new white bitmap is created on every size change, so strokes not yet saved to the file
        // are lost when the view is resized.
        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mBitmap.eraseColor(Color.WHITE);
        mCanvas = new Canvas(mBitmap);
    }

    /**
     * Fonction permettant à la signature d'être redessinée
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            return;
        }
        // The signature file lives in <external files dir>/<current bon number>/<nameFile>. Each
        // bon therefore has its own signatures.
        String path = dir.getAbsolutePath() + "/" + SessionUserUtils.getCurrentNumBon() + "/";
        String pathFile = path + nameFile;
        File file = new File(pathFile);
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inMutable = true;
        // A clear() only sets a flag. The saved file is deleted on the next draw pass, once, and
        // then the flag is reset.
        if (isClear) {
            if (file.exists()) {
                file.delete();
            }
            isClear = false;
        }
        // A saved file replaces the in-memory bitmap on every draw and counts as painted. Once the
        // file exists, the bitmap shown always comes from disk.
        if (file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(pathFile, opt);
            if (bitmap != null) {
                mBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                mCanvas = new Canvas(mBitmap);
            }
            isPainted = true;
        }
        // The committed bitmap is drawn first and the path in progress on top of it, so the
        // current stroke is visible before the finger lifts.
        canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * Fonction qui permet la création d'un path lorsque l'utilisateur pose son doigt
     */
    private void touch_start(float x, float y) {
        mPath.moveTo(x, y);
        mX = x;
        mY = y;
        // A single tap already counts as a signature, even with no movement.
        isPainted = true;
    }

    /**
     * Fonction qui permet le tracé de la ligne lorsque l'utilisateur déplace son doigt sur l'écran
     */
    private void touch_move(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);

        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            // Uses the previous point as control and the midpoint as end, which smooths the line.
            // For example, going from (10,10) to (20,14) curves to (15,12).
            mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            mX = x;
            mY = y;
        }
        // This is set even when the move was under the tolerance.
        isPainted = true;
    }

    /**
     * Fonction appelée lorsque l'utilisateur lève le doigt
     */
    private void touch_up() {
        // Finishes the curve at the last accepted point, then burns the stroke into the offscreen
        // bitmap so it survives later redraws.
        mPath.lineTo(mX, mY);
        // commit the path to our offscreen
        mCanvas.drawPath(mPath, mPaint);

    }

    /**
     * Fonction qui gère les événements
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            return false;
        }
        String path = dir.getAbsolutePath() + "/" + SessionUserUtils.getCurrentNumBon() + "/";
        String pathFile = path + nameFile;
        File file = new File(pathFile);
        // Drawing is allowed only while no saved file exists. Once saved, touches are not
        // consumed.
        if (!file.exists()) {
            float x = event.getX();
            float y = event.getY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touch_start(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    touch_move(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    touch_up();
                    invalidate();
                    break;
            }
            return true;
        } else {
            // A warning is shown only when some of the bon's signatures are still missing.
            if (!Utils.isAllSignExist(dir.getAbsolutePath(), SessionUserUtils.getCurrentNumBon())) {
                Toast.makeText(context, R.string.txt_erreur_effacer_signature, Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }

    /**
     * @return the mBitmap
     */
    public Bitmap getmBitmap() {
        return mBitmap;
    }

    /**
     * @param mBitmap the mBitmap to set
     */
    public void setmBitmap(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
    }

    /**
     * @return the isSave
     */
    public boolean isSave() {
        return isSave;
    }

    /**
     * @param isSave the isSave to set
     */
    public void setSave(boolean isSave) {
        this.isSave = isSave;
    }

    /**
     * Fonction qui vide une zone de signature
     */
    public void clear() {
        // Both the bitmap and its canvas are whitened and the path is reset, so nothing remains in
        // memory. The file itself is removed in draw.
        mBitmap.eraseColor(Color.WHITE);
        mPath.reset();
        mCanvas.drawColor(Color.WHITE);
        isClear = true;
        isPainted = false;
        invalidate();
    }

    /**
     * fonction qui retourne si une signature a été dessinée
     */
    public boolean isPainted() {
        return isPainted;
    }
}
