/*
 * Builds the pages of a ViewPager guide from a list of beans, one inflated view per entry. Each
 * page loads its picture from the app's assets with Glide. Once the bitmap arrives, Palette
 * colours from it become a vertical gradient behind the page. Only the last page shows an exit
 * button; its touch area is widened through the parent's TouchDelegate, and its clicks go to the
 * GuideExitListener passed to setGuideExitListener. A second loader takes a drawable id instead of
 * a path, fades the lower half of the bitmap to transparent and shows that copy.
 */
package com.quanevik.iconchange.util.screen;

import shared.support.util.StringUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ApplicationVersionSignature;

import com.quanevik.iconchange.R;
import com.quanevik.iconchange.bean.GuideBean;

import java.util.List;

public class GuideAdapter extends PagerAdapter implements View.OnClickListener {

    public Activity activity;
    /**
     * Both the page count and each page's content come from this list; every page reads its entry
     * by position.
     */
    public List<GuideBean.ListBean> list;
    /**
     * Null until setGuideExitListener is called; while it is null, taps on the exit button do
     * nothing.
     */
    public GuideExitListener guideExitListener;

    public GuideAdapter(Activity activity, List<GuideBean.ListBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their root view itself: instantiateItem returns the view it adds, so
        // the pager matches a child to its page by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent so that it can be added to the container by hand below, since
        // instantiateItem must do that adding itself.
        View root = View.inflate(container.getContext(), R.layout.item_frg_guide, null);
        getDrawableColorToSetBackground(container, "file:///android_asset/drawable/" + list.get(position).getDrawable() + ".png",
                root.findViewById(R.id.guide_iv), root.findViewById(R.id.guide_bg_ll));
        String text = list.get(position).getGuideText();
        TextView textView = root.findViewById(R.id.guide_text_tv);
        // The text view is shown only when StringUtils.isEmpty(text) is false. Otherwise it is GONE and takes no
        // space.
        if (!StringUtils.isEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }
        Button btn = root.findViewById(R.id.guide_exit_bt);
        // Only the final page, index size - 1, gets the exit button; with three entries that is
        // position 2, and every other page hides it with GONE.
        if (position == list.size() - 1) {
            btn.setVisibility(View.VISIBLE);
            // Grows the clickable area by 100 px on each side of the button.
            expandTouchArea(btn, 100);
            btn.setOnClickListener(this);
        } else {
            btn.setVisibility(View.GONE);
        }
        // Adding the view here and returning it lets destroyItem later remove the same object.
        container.addView(root);
        return root;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the root view returned by instantiateItem, so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public void onClick(View view) {
        // Only the exit button registers this adapter as its click listener, so the switch has a
        // single real case.
        switch (view.getId()) {
            case R.id.guide_exit_bt:
                if (guideExitListener != null) {
                    guideExitListener.closeGuide();
                }
                break;
            default:
                break;
        }
    }

    public void setGuideExitListener(GuideExitListener guideExitListener) {
        this.guideExitListener = guideExitListener;
    }

    /**
     * Loads the image at path into guideIv. Once it arrives, two colours read through Palette fill
     * guideBgLl with a vertical gradient.
     */
    @SuppressLint("CheckResult")
    /**
     * @param container ：引导页容器
     * @param path ：显示加载的文件路径
     * @param guideIv ：加载的图片控件
     * @param guideBgLl ：背景颜色根据加载图片改变的容器
     */
    private void getDrawableColorToSetBackground(ViewGroup container, Object path, ImageView guideIv, View guideBgLl) {
        // Glide decodes into a Bitmap rather than a Drawable so that the listener below can hand
        // the raw pixels to Palette. Both listener methods return false, which lets Glide go on
        // and put the bitmap into guideIv, or handle the failure, as it would without a listener.
        RequestBuilder<Bitmap> builder = Glide.with(container.getContext()).asBitmap();
        builder = builder.load(path);
        builder = builder.listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
                // A failed load leaves the background unchanged; no gradient is made.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // Palette works asynchronously, so the gradient is applied some time after the
                // picture itself is shown.
                Palette.from(resource).generate(new Palette.PaletteAsyncListener() {

                    @Override
                    public void onGenerated(Palette p) {
                        // A null palette leaves the background as it is.
                        if (p == null) {
                            return;
                        }
                        // 依次从调色板中取色，取到默认值0时说明该项无效，改用下一项。
                        if (p.getDarkVibrantColor(0) != 0) {
                            // If the picture has a dark vibrant swatch but no vibrant one, the end
                            // colour is the default 0, fully transparent, so the gradient runs
                            // from the dark colour at the top to clear at the bottom.
                            createLinearGradientBitmap(p.getDarkVibrantColor(0), p.getColorForTarget(Target.VIBRANT, 0), guideBgLl);
                        } else {
                            if (p.getDarkMutedColor(0) != 0) {
                                createLinearGradientBitmap(p.getDarkMutedColor(0), p.getColorForTarget(Target.MUTED, 0), guideBgLl);
                            } else {
                                // Reached when both dark swatches are missing; if the light
                                // swatches are missing too, both colours are 0 and the whole
                                // gradient is transparent.
                                createLinearGradientBitmap(p.getColorForTarget(Target.LIGHT_MUTED, 0), p.getColorForTarget(Target.LIGHT_VIBRANT, 0), guideBgLl);
                            }
                        }
                    }
                });
                return false;
            }
        });
        // Starts the load with the image view as the target.
        builder.into(guideIv);
    }


    /**
     * 设置渐变背景
     *
     * @param startColor ：渐变开始颜色
     * @param endColor   ：渐变结束颜色
     * @param guideBgLl  ：背景颜色根据加载图片改变的容器
     */
    private void createLinearGradientBitmap(int startColor, int endColor, View guideBgLl) {
        // Does nothing until the view has a size: a view that has not been laid out reports 0
        // width or height. The bitmap matches the view's pixel size, e.g. 1080 by 1920 for a
        // full-screen page.
        if (guideBgLl.getWidth() > 0 && guideBgLl.getHeight() > 0) {
            int[] colors = new int[2];
            colors[0] = startColor;
            colors[1] = endColor;
            // ARGB_4444 keeps four bits per channel, half the memory of ARGB_8888, so the gradient
            // has fewer colour steps.
            Bitmap mBitmap = Bitmap.createBitmap(guideBgLl.getWidth(), guideBgLl.getHeight(), Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas();
            Paint paint = new Paint();
            canvas.setBitmap(mBitmap);
            // Clears every pixel to transparent before painting.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            //上下渐变
            LinearGradient linearGradient = new LinearGradient(0, 0, 0,
                    mBitmap.getHeight(), colors[0], colors[1], Shader.TileMode.CLAMP);
            // The shader runs from y = 0 to the bitmap height, so startColor sits at the top edge
            // and endColor at the bottom; CLAMP repeats the edge colours beyond those points.
            paint.setShader(linearGradient);
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
            int roundPx = 20;
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
            // This full rectangle paints the same gradient over the whole bitmap, corners
            // included, so the result has square corners.
            canvas.drawRect(rectF, paint);
            // The bitmap becomes the view's background, replacing whatever was there.
            guideBgLl.setBackgroundDrawable(new BitmapDrawable(mBitmap));
        }
    }


    /**
     * 设置扩大目标按钮的可点击区域, 即让按钮的点击范围变大
     * 原理: 通过父视图的TouchDelegate扩大目标控件的可点击范围
     *
     * @param targetView 目标控件
     * @param expandSize 目标控件可点击范围要扩大的尺寸
     */
    private void expandTouchArea(final View targetView, final int expandSize) {
        // The parent must be a View because the TouchDelegate is installed on it. Touches outside
        // the parent's own bounds never reach it, so the widened area stops at the parent's edges.
        final View parentView = (View) targetView.getParent();              // 获取目标控件的父视图

        // Posted so that the hit rect is read after layout; right after inflation the button has
        // no position yet, and getHitRect would give an empty rectangle.
        parentView.post(new Runnable() {
            @Override
            public void run() {
                // 获取targetView的点击矩形区域
                Rect bounds = new Rect();
                targetView.getHitRect(bounds);

                // Each side moves out by expandSize: with 100, a hit rect of (40, 500)-(240, 600)
                // becomes (-60, 400)-(340, 700). A view holds one TouchDelegate, so this replaces
                // any the parent already had.
                bounds.top -= expandSize;
                bounds.bottom += expandSize;
                bounds.left -= expandSize;
                bounds.right += expandSize;

                // 设置TouchDelegate
                parentView.setTouchDelegate(new TouchDelegate(bounds, targetView));
            }
        });
    }

    /**
     * 参数bitmap处理，使底部渐变透明
     *
     * @param bitmap 参数bitmap
     * @return 渐变透明后bitmap
     */
    private Bitmap handleBitmap(Bitmap bitmap) {
        // Returns a new ARGB_8888 bitmap whose lower half fades from opaque to transparent; the
        // input bitmap is only read. It copies all pixels into an array and walks height / 2 + 1
        // rows starting near the middle. On each of those rows it overwrites the alpha of every
        // non-zero pixel with a value that falls linearly with the row.
        int width = bitmap.getWidth();
        int arraySize = width * bitmap.getHeight();
        //像素信息
        int[] pixels = new int[arraySize];
        //读取像素信息
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        //数组中间位置，渐变从这里开始
        int end = pixels.length / 2;
        //总的数组长度
        int length = pixels.length;
        //一行的像素点
        int width1 = bitmap.getWidth();
        //计算一半的高度，加1
        int centerHeight = bitmap.getHeight() / 2 + 1;
        for (int y = 0; y < centerHeight; y++) {
            for (int x = 0; x < width1; x++) {
                //计算偏移量
                int index = y * width1 + (end - width1) + x;
                // Zero pixels, which are transparent black, are skipped and stay fully
                // transparent.
                if (pixels[index] != 0) {
                    //直接修改像素的透明度
                    float percentY = y / (bitmap.getHeight() / 2f);
                    int baseColor = 0x00ffffff;
                    // The cast to int happens before the shift, so the 0..255 value lands in the
                    // top byte; at percentY 0.5 it is 127 << 24.
                    int alpha = (int) (0xff * (1.0f - percentY)) << 24;
                    //按位与运算，两个同时为 1， 则为 1
                    pixels[index] = alpha | (pixels[index] & baseColor);
                }
            }
        }
        // Builds the output from the edited array with the same width and height as the source.
        return Bitmap.createBitmap(pixels, bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
    }

    /**
     * Loader for a drawable resource id. The cache key includes the app version, so entries cached
     * under an older version are not reused. The SimpleTarget asks for a 300 by 300 bitmap and
     * displays nothing by itself, which is why onResourceReady sets the image by hand.
     */
    @SuppressLint("CheckResult")
    /**
     * 取色进行渐变并且设置透明渐变图片
     *
     * @param container        ：引导页容器
     * @param guideIvDrawable  ：显示加载的图片id
     * @param guideIv          ：加载的图片控件
     * @param guideBgLl        ：背景颜色根据加载图片改变的容器
     */
    private void getDrawableColorToSetBackgroundShow(ViewGroup container, int guideIvDrawable, ImageView guideIv, View guideBgLl) {
        RequestBuilder<Bitmap> builder = Glide.with(container.getContext()).asBitmap();
        builder = builder.load(guideIvDrawable);
        builder.apply(RequestOptions.signatureOf(ApplicationVersionSignature.obtain(container.getContext()))).into(new SimpleTarget<Bitmap>(300, 300) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Same swatch fallback as getDrawableColorToSetBackground, run asynchronously on
                // the 300 by 300 bitmap.
                Palette.from(resource).generate(new Palette.PaletteAsyncListener() {
                    @Override
                    public void onGenerated(Palette p) {
                        if (p == null) {
                            return;
                        }
                        // 依次从调色板中取色，取到默认值0时说明该项无效，改用下一项。
                        if (p.getDarkVibrantColor(0) != 0) {
                            createLinearGradientBitmap(p.getDarkVibrantColor(0), p.getColorForTarget(Target.VIBRANT, 0), guideBgLl);
                        } else {
                            if (p.getDarkMutedColor(0) != 0) {
                                createLinearGradientBitmap(p.getDarkMutedColor(0), p.getColorForTarget(Target.MUTED, 0), guideBgLl);
                            } else {
                                createLinearGradientBitmap(p.getColorForTarget(Target.LIGHT_MUTED, 0), p.getColorForTarget(Target.LIGHT_VIBRANT, 0), guideBgLl);
                            }
                        }
                    }
                });
                // Shown right away, before Palette finishes, with the lower half faded by
                // handleBitmap; the view displays that copy, not the loaded bitmap.
                guideIv.setImageBitmap(handleBitmap(resource));
            }
        });
    }
}
