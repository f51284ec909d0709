/*
 * Circular user photo with two opacity circles. The first circle is tinted from a layout
 * attribute, and the second can pulse. updateUserPhoto picks the image source from preferences:
 * the pending local photo file, the stored profile image loaded through Glide with a circle crop,
 * or a placeholder icon. startAnimation refreshes the photo and starts the pulse, and
 * stopAnimation ends it.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.CropCircleTransformation;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.cra.R;

import app.databinding.ResourceIds;

import app.util2.AppDirectories;

import app.util2.AppPreferences;

import velvitro.reader.utils.glide.GlideHelper;

import androidx.core.content.ContextCompat;
public class CircleUserPhoto extends ConstraintLayout {

    @BindView(R.id.ivCircleOpacityOne)
    AppCompatImageView mCircleOpacityOne;
    @BindView(R.id.ivCircleOpacityTwo)
    AppCompatImageView mCircleOpacityTwo;
    @BindView(R.id.user_image)
    AppCompatImageView mImageView;

    @BindString(R.string.app_name_branding)
    String appName;
    @BindString(R.string.ACCESSIBILITY_EDIT_USER_PHOTO)
    String strTakePicture;
    @BindString(R.string.ACCESSIBILITY_USER_PHOTO)
    String strAssociated;

    /**
     * The constructor replaces this value with attribute 0, or with color_22 when that attribute
     * is absent.
     */
    private int circleColor = 0xb3ffffff;  // 70% - blanco

    public CircleUserPhoto(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.CIRCLE_USER_PHOTO_ATTRS);
        try {
            circleColor = a.getColor(0, ContextCompat.getColor(context, R.color.color_22));
        } finally {
            a.recycle();
        }
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.circle_user_photo, this, true);
        ButterKnife.bind(this);

        // Only the first circle is tinted; the second keeps its layout color and is the one that
        // pulses.
        mCircleOpacityOne.setColorFilter(circleColor);
    }

    public void updateUserPhoto() {
        // A pending local photo takes precedence over the stored profile image.
        if(AppPreferences.getInstance().isProfileUserPending()) {
            loadLocalPhoto();
        }
        else if(!AppPreferences.getInstance().getProfileUser().isEmpty()){
            // Padding is reset because an earlier placeholder may have set it to 9.
            mImageView.setPadding(0,0,0,0);
            GlideHelper.getInstance().loadImageWithTransform(AppPreferences.getInstance().getProfileUser(),
                    new CropCircleTransformation(), mImageView);
        }
        else{
            // The placeholder icon gets 9 px of padding on every side, and a later photo load
            // clears it.
            mImageView.setPadding(9,9,9,9);
            mImageView.setImageResource(R.drawable.i_user_24);
        }
    }

    public void loadLocalPhoto(){
        mImageView.setPadding(0,0,0,0);
        // Loads from the local self-photo file path.
        GlideHelper.getInstance().loadImageWithTransform(AppDirectories.selfPhotoFile().getAbsolutePath(),
                new CropCircleTransformation(), mImageView);
    }

    /** Shows the current photo and pulses the outer opacity circle until stopAnimation. */
    public void startAnimation() {
        updateUserPhoto();
        // Fades from opaque to transparent over 1 s and back in reverse, repeating until cleared,
        // so each full pulse takes 2 s.
        AlphaAnimation pulse = new AlphaAnimation(1f, 0f);
        pulse.setDuration(1000);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        mCircleOpacityTwo.startAnimation(pulse);
    }

    public void stopAnimation() {
        // Clearing the animation returns the circle to its own unanimated alpha.
        mCircleOpacityTwo.clearAnimation();
    }
}
