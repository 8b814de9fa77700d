/*
 * Runs the photo-editing screen where text from Textpage is shown over a background, with frames,
 * layers and bubble stickers stacked on top. The background can come from the camera, the device
 * gallery, a solid colour or built-in images. Three bottom galleries share ImageAdapter and are
 * toggled by buttons that hide the others, and their item clicks write into the static ImageViews.
 * The frame gallery and the Done export are gated by ints in the "lock_video" preferences that
 * onRewarded writes, with AdManager.unlockTarget saying which feature a pending reward is for.
 * Done snapshots the whole composition into shareBitmap and opens sharesave.
 */
package com.seltetor.textonphotoediting;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.languagekbd.ads.AdManager;
import com.languagekbd.ads.AppHelper;
import com.languagekbd.ads.BannerFragment;
import com.languagekbd.mylibrary.ExitActivity;

import java.io.IOException;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The activity is its own rewarded-video listener, so onRewarded runs here and writes the unlock
 * values.
 */
public class Home extends AppCompatActivity implements RewardedVideoAdListener {
    Gallery stickerGallery;
    Gallery frameGallery;
    Gallery layerGallery;
    RelativeLayout bubbleLayout;
    RelativeLayout sortLayout;
    /**
     * These views and the two bitmaps below are static, so other classes can reach them through
     * Home without an instance; each onCreate replaces the views with those of the newest Home.
     */
    public static ImageView mainImageView;
    TextView nameText;
    ImageView bubbleView;
    ImageView layerView;
    ImageView bubbleSetView;
    /**
     * Kept in a field because onActivityResult reads the captured bitmap back from the same
     * instance that capturePhoto built.
     */
    com.c.a.a imagePicker;
    /**
     * Request code sent with the gallery chooser; onActivityResult matches it to send the result
     * to loadPickedImage.
     */
    private int pickRequestCode = 2;
    /**
     * Toggle flags: true means the next press of the matching button shows its gallery, false
     * means it hides it.
     */
    boolean frameGalleryVisible = true;
    boolean stickerGalleryVisible = true;
    boolean layerGalleryVisible = true;
    private Dialog dialog;
    private SharedPreferences lockPrefs;
    private SharedPreferences.Editor lockEditor;
    private RewardedVideoAd rewardedAd;
    private int rewardState = 0;
    /**
     * Positions 0 to 2 are actions in StickerItemClickListener and the rest are backgrounds, so
     * the order here must match those position checks.
     */
    int[] stickerIds = {R.mipmap.camera, R.mipmap.gallery, R.mipmap.c1, R.mipmap.ff1,
            R.mipmap.ff2, R.mipmap.ff3, R.mipmap.ff4, R.mipmap.ff6,
            R.mipmap.ff7,R.mipmap.ff8,R.mipmap.ff9,R.mipmap.ff10,
            R.mipmap.ff11,R.mipmap.ff12,R.mipmap.ff14,R.mipmap.ff13,
            R.mipmap.ff15, R.mipmap.ff16, R.mipmap.ff17};
    /**
     * Index 0 is the no_frame thumbnail; FrameItemClickListener clears the frame for it instead of
     * drawing this id.
     */
    int[] frameIds = {R.mipmap.no_frame, R.mipmap.f1, R.mipmap.f2, R.mipmap.f3,
            R.mipmap.f4, R.mipmap.f5, R.mipmap.f6, R.mipmap.f7, R.mipmap.f8,
            R.mipmap.f9, R.mipmap.f10};
    /**
     * As with frames, index 0 clears the layer and is never drawn as an image.
     */
    int[] layerIds = {R.mipmap.no_frame, R.drawable.f2, R.drawable.f3, R.drawable.f4,
            R.drawable.f6, R.drawable.f7, R.drawable.f28, R.drawable.f9,
            R.drawable.f10, R.drawable.f11, R.drawable.f12, R.drawable.f13,
            R.drawable.f14, R.drawable.f15, R.drawable.f16, R.drawable.f17,
            R.drawable.f18, R.drawable.f19, R.drawable.f20, R.drawable.f21,
            R.drawable.f22, R.drawable.f23, R.drawable.f24, R.drawable.f25};
    Gallery bubbleGallery;
    /**
     * Last colour confirmed in the colour picker; it is also the colour the picker opens with next
     * time and the background painted on mainImageView.
     */
    int bubbleColor = Color.BLACK;
    /**
     * BubbleItemClickListener indexes this array directly by gallery position.
     */
    int[] bubbleIds = {R.drawable.shape_1, R.drawable.shape_2, R.drawable.shape_3,
            R.drawable.shape_4, R.drawable.shape_5, R.drawable.shape_6,
            R.drawable.shape_7
    };
    RelativeLayout screenLayout;
    /**
     * Set when Done is pressed while export is unlocked, just before sharesave is opened.
     */
    public static Bitmap shareBitmap;
    /**
     * Set by AddBubbleListener; each new bubble replaces the previous bitmap here.
     */
    public static Bitmap bubbleBitmap;

    Button doneButton;
    Button layerButton;
    Button imageButton;
    Button frameButton;
    public static ImageView frameView;
    public static ImageView overlayImageView;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_home);

        stickerGallery = findViewById(R.id.gallery1);
        frameGallery = findViewById(R.id.gallery2);
        layerGallery = findViewById(R.id.gallery3);
        bubbleLayout = findViewById(R.id.Relbuble);
        bubbleSetView = findViewById(R.id.Imgsetbuble);
        layerButton = findViewById(R.id.Btnlayer);
        layerView = findViewById(R.id.Imglayer);
        mainImageView = findViewById(R.id.Imgimage);
        // FIT_XY stretches built-in backgrounds to fill; camera and picked images later switch the
        // view to CENTER_CROP.
        mainImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        frameView = findViewById(R.id.Imgframe);
        nameText = findViewById(R.id.Textname);
        bubbleGallery = findViewById(R.id.gallery4);
        // The bubble gallery gets its adapter once here, while the other galleries get a new
        // adapter when their button is pressed.
        bubbleGallery.setAdapter(new ImageAdapter(bubbleIds));
        Button pickImageButton = findViewById(R.id.BtnImg);
        Button bubbleBtn = findViewById(R.id.BtnBuble);
        overlayImageView = findViewById(R.id.ImgImage);
        Button okBtn = findViewById(R.id.Btnok);
        sortLayout= findViewById(R.id.Relsort);
        bubbleView= findViewById(R.id.Imgbuble);
        // The text comes from a static field of Textpage, so that screen must have created its
        // input before Home starts.
        nameText.setText(Textpage.inputText.getEditableText());


        // Mode 0 is private. The "videoloaded1" and "videoloaded2" ints stored here persist across
        // launches, so a feature unlocked once stays unlocked.
        lockPrefs = getSharedPreferences("lock_video", 0);
        lockEditor = lockPrefs.edit();
        // Starts as an empty Dialog so onRewarded can dismiss it even before showUnlockDialog has
        // built the real lock dialog.
        dialog = new Dialog(this);

        rewardedAd = MobileAds.a(this);

        // Ads are set up and the listener attached only when a network is up at creation; offline,
        // rewardedAd exists but has no listener and nothing is loaded. Exceptions are discarded so
        // ad setup never stops the editor from opening.
        if (AppHelper.isNetworkAvailable(getApplication())) {
            try {
                MobileAds.a(this, ExitActivity.adAppId);
                rewardedAd.setRewardedVideoAdListener(this);
                loadRewardedAd();
            } catch (Exception e) {
            }
        }
        String fontStyle = null;
        try {
            // getExtras() is null when the intent has no extras; the resulting exception is caught
            // and the default typeface stays, as it does for a name that is no asset.
            fontStyle = getIntent().getExtras().getString("fontStyle");
            if (fontStyle != null) {
                nameText.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), fontStyle));
            }
        } catch (Exception e) {
        }
        // Colour and size also come from Textpage statics, as the text does.
        nameText.setTextColor(Textpage.textColor);
        nameText.setTextSize(Textpage.textSize);
        screenLayout = findViewById(R.id.screensort);

        // The text, the overlay image and the bubble preview each get their own DragTouchListener
        // instance.
        nameText.setOnTouchListener(new DragTouchListener());
        okBtn.setOnClickListener(new AddBubbleListener());
        bubbleGallery.setOnItemClickListener(new BubbleItemClickListener());
        overlayImageView.setOnTouchListener(new DragTouchListener());
        pickImageButton.setOnClickListener(new PickImageListener());
        bubbleSetView.setOnTouchListener(new DragTouchListener());
        imageButton = findViewById(R.id.Btnimage);
        frameButton = findViewById(R.id.Btnframe);
        layerButton.setOnClickListener(new LayerButtonListener());
        imageButton.setOnClickListener(new ImageButtonListener());
        frameButton.setOnClickListener(new FrameButtonListener());
        stickerGallery.setOnItemClickListener(new StickerItemClickListener());
        frameGallery.setOnItemClickListener(new FrameItemClickListener());
        layerGallery.setOnItemClickListener(new LayerItemClickListener());
        doneButton = findViewById(R.id.Btndone);
        doneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Tells onRewarded that a reward earned now unlocks export, stored as
                // "videoloaded2".
                AdManager.unlockTarget="2";

                // 0 is the default when nothing is stored, so export stays locked until onRewarded
                // writes 11.
                if (lockPrefs.getInt("videoloaded2", 0) == 0) {
                    showUnlockDialog();
                }else {
                    try {
                        // The drawing cache is on only for this capture, and the copy is made
                        // while it is on, so the background, frame, layer, text and added bubbles
                        // end up in one bitmap.
                        screenLayout.setDrawingCacheEnabled(true);
                        Bitmap bitmap= Bitmap.createBitmap(screenLayout.getDrawingCache());
                        screenLayout.setDrawingCacheEnabled(false);
                        // The copy is set on the imageshare view and shareBitmap is read back from
                        // its drawable, so both hold the same bitmap. Any exception is swallowed
                        // and sharesave is then not opened.
                        ImageView imageView = findViewById(R.id.imageshare);
                        imageView.setImageBitmap(bitmap);
                        BitmapDrawable drawable=(BitmapDrawable)imageView.getDrawable();
                        shareBitmap = drawable.getBitmap();
                        AppHelper.openActivity(Home.this,sharesave.class);
                    } catch (Exception e) {
                    }
                }

            }

        });
        final Button bubbleEditorButton = findViewById(R.id.Btn);
        bubbleEditorButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                // Opens the bubble editor. Back and AddBubbleListener close it, and while it is
                // open loadPickedImage sends picked images to overlayImageView.
                bubbleLayout.setVisibility(RelativeLayout.VISIBLE);
            }
        });

        showBannerFragment(new BannerFragment());

    }

    private void showBannerFragment(Fragment fragment) {
        // Adds a BannerFragment into the myContainer_fbBanner container.
        getSupportFragmentManager().beginTransaction().add(R.id.myContainer_fbBanner, fragment).commit();
    }

    private void loadRewardedAd() {
        // Called at start, after a failed load and from l(), so a fresh ad is requested each time.
        rewardedAd.loadAd(ExitActivity.rewardedAdUnitId, new AdRequest.Builder().a());
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // Retries at once on every failure, whatever the error code.
        loadRewardedAd();
    }

    @Override
    public void l() {
        loadRewardedAd();
    }

    @Override
    public void m() {
    }

    @Override
    public void n() {
    }

    @Override
    public void o() {
    }

    @Override
    public void p() {
        
    }

    @Override
    public void q() {
        
    }

    // Unlocks the feature whose video was watched
    @Override
    public void onRewarded(RewardItem reward) {

        // unlockTarget "1" comes from the frame button and "2" from Done; 11 differs from 0, so
        // the lock checks then pass. Any other target writes nothing before the commit.
        if (AdManager.unlockTarget.equals("1")){
            Log.w("sbgsbgsbg","btn_sticker");
            lockEditor.putInt("videoloaded1", 11);
        }

        else if (AdManager.unlockTarget.equals("2")){
            Log.w("sbgsbgsbg","btn_sticker");
            lockEditor.putInt("videoloaded2", 11);
        }

        lockEditor.commit();
        lockEditor.apply();
        dialog.dismiss();
    }

    public void showUnlockDialog() {
        // Each call builds a new Dialog; the field points to the newest, which the buttons and
        // onRewarded dismiss.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.wallpaper_custom);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touching outside does not close it; only Cancel, the OK paths or a reward do.
        dialog.setCanceledOnTouchOutside(false);
        ((TextView) dialog.findViewById(R.id.text)).setText("Watch a Short Video to Unlock This Feature");
        ((ImageView) dialog.findViewById(R.id.image)).setImageResource(R.drawable.lock);
        Button dialogOk = dialog.findViewById(R.id.dialogButtonOK);
        Button dialogCancel = dialog.findViewById(R.id.dialogButtoncancel);
        dialogOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                // When online and rewardedAd.a() is true, rewardedAd.b() is called and the dialog
                // stays open until onRewarded dismisses it. Otherwise the dialog closes and
                // AdManager shows an interstitial, and no unlock value is written here.
                if (AppHelper.isNetworkAvailable(getApplication())) {
                    if (rewardedAd.a()) {

                        rewardedAd.b();

                    } else {

                        dialog.dismiss();

                        AdManager.showInterstitial(Home.this, true);
                    }

                } else {
                    // Offline, the dialog closes with a toast and the feature stays locked.
                    dialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Internet Not Connected...", Toast.LENGTH_SHORT).show();
                }

            }
        });
        dialogCancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    class PickImageListener implements View.OnClickListener {

        public void onClick(View v) {
            openImagePicker();
        }
    }

    private void openImagePicker() {
        Intent pickIntent = new Intent();
        // Asks for any image MIME type through ACTION_GET_CONTENT in a chooser; the result arrives
        // in onActivityResult under pickRequestCode.
        pickIntent.setType("image/*");
        pickIntent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(pickIntent, "Select File"), pickRequestCode);
    }

    private void capturePhoto() {
        // A new imagePicker replaces the previous one on each call, and the string passed in
        // includes the current time in milliseconds. Exceptions from imagePicker.a() are only
        // printed.
        imagePicker = new com.c.a.a.a().a(true).a(1).a("pics").b("sam_" + System.currentTimeMillis()).c("jpeg").c(75).b(1000).a(Home.this);
        try {
            imagePicker.a();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class ImageButtonListener implements View.OnClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View v) {

            stickerGallery.setAdapter(new ImageAdapter(stickerIds));
            // The other two galleries are hidden but their flags are left alone. For example,
            // after frames were opened (frameGalleryVisible false), the image button hides them,
            // and the next frame press only flips the flag to true, so a second press shows them.
            frameGallery.setVisibility(RelativeLayout.GONE);
            layerGallery.setVisibility(RelativeLayout.GONE);

            if (stickerGalleryVisible) {
                stickerGallery.setVisibility(RelativeLayout.VISIBLE);
                stickerGalleryVisible = false;
            } else {
                stickerGallery.setVisibility(Gallery.GONE);
                stickerGalleryVisible = true;
            }
        }
    }

    class FrameButtonListener implements View.OnClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View v) {

            // The target is set before the check so that a reward earned through the dialog
            // unlocks frames through "videoloaded1".
            AdManager.unlockTarget="1";

            if (lockPrefs.getInt("videoloaded1", 0) == 0) {
                showUnlockDialog();
            }else {
                stickerGallery.setVisibility(Gallery.GONE);
                layerGallery.setVisibility(Gallery.GONE);

                if (frameGalleryVisible) {
                    // The adapter is only created when the gallery is being shown.
                    frameGallery.setAdapter(new ImageAdapter(frameIds));
                    frameGallery.setVisibility(RelativeLayout.VISIBLE);
                    frameGalleryVisible = false;
                } else {
                    frameGallery.setVisibility(RelativeLayout.GONE);
                    frameGalleryVisible = true;
                }
            }

        }
    }

    class LayerButtonListener implements View.OnClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View v) {
            stickerGallery.setVisibility(RelativeLayout.GONE);
            frameGallery.setVisibility(RelativeLayout.GONE);

            if (layerGalleryVisible) {
                // Layers are not locked, unlike frames; the adapter is built only when showing.
                layerGallery.setAdapter(new ImageAdapter(layerIds));
                layerGallery.setVisibility(RelativeLayout.VISIBLE);
                layerGalleryVisible = false;
            } else {
                layerGallery.setVisibility(Gallery.GONE);
                layerGalleryVisible = true;
            }
        }
    }

    class StickerItemClickListener implements AdapterView.OnItemClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            // Positions 0, 1 and 2 match the camera, gallery and c1 entries of stickerIds and run
            // actions. Positions from 3 on are backgrounds. Actions close the gallery and reset
            // stickerGalleryVisible, so the next press of the image button shows it again.
            if (pos == 0) {
                capturePhoto();
            } else if (pos == 1) {
                openImagePicker();
            } else if (pos == 2) {
                showColorPicker(false);
            } else {
                // From position 3 the position indexes stickerIds directly; for example, position
                // 3 shows ff1.
                mainImageView.setImageResource(stickerIds[pos]);
                mainImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // A picked background keeps the gallery open
                return;
            }
            stickerGallery.setVisibility(RelativeLayout.GONE);
            stickerGalleryVisible = true;
        }
    }

    private void showColorPicker(boolean supportsAlpha) {
        // The picker opens on the last confirmed colour; the bubble gallery does not read this
        // value.
        AmbilWarnaDialog ambilWarnaDialog = new AmbilWarnaDialog(this, bubbleColor, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                bubbleColor = color;
                // The drawable is removed so the new background colour is visible; cancelling
                // changes nothing.
                mainImageView.setImageDrawable(null);
                mainImageView.setBackgroundColor(bubbleColor);
            }
        });
        ambilWarnaDialog.show();
    }


    class FrameItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            if (pos == 0) {
                // Resource id 0 leaves the frame with no drawable, so the no_frame thumbnail
                // removes any frame.
                frameView.setImageResource(0);
            } else {
                frameView.setImageResource(frameIds[pos]);
            }
        }
    }

    class LayerItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            if (pos == 0) {
                // As with frames, position 0 removes the layer and other positions index layerIds;
                // for example, position 6 shows R.drawable.f28.
                layerView.setImageResource(0);
            } else {
                layerView.setImageResource(layerIds[pos]);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the bubble editor first and leaves the activity only when the editor is
        // already closed.
        if (bubbleLayout.getVisibility() == RelativeLayout.VISIBLE) {
            bubbleLayout.setVisibility(RelativeLayout.GONE);
        } else {
            super.onBackPressed();
        }
    }

    class BubbleItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

            // The bubble gallery's adapter wraps this same array, so positions line up with ids.
            bubbleView.setImageResource(bubbleIds[pos]);
        }
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled pick or capture leaves the images as
        // they were. Request codes other than the two checked are ignored.
        if (resultCode == RESULT_OK)
            if (requestCode == pickRequestCode) {
                loadPickedImage(data);
            } else if (requestCode == com.c.a.a.a) {
                // A null bitmap from imagePicker.b() gives a toast and the picture stays
                // unchanged.
                Bitmap photo = imagePicker.b();
                if (photo != null) {
                    mainImageView.setImageBitmap(photo);
                    mainImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    Toast.makeText(getApplicationContext(), "Picture not taken!", Toast.LENGTH_SHORT).show();
                }
            }
    }

    @SuppressLint("WrongConstant")
    private void loadPickedImage(Intent data) {
        Bitmap bitmap = null;
        // Null data or an IOException leaves bitmap null, and setting it clears the target view.
        if (data != null) {
            try {
                bitmap = MediaStore.Images.Media.getBitmap(
                        getApplicationContext().getContentResolver(), data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // While the bubble editor is open, the picked image goes into the bubble
        ImageView view = (bubbleLayout.getVisibility() == RelativeLayout.VISIBLE) ? overlayImageView : mainImageView;
        view.setImageBitmap(bitmap);
        // The scale type is always set on mainImageView, even when the bitmap went to
        // overlayImageView.
        mainImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * One adapter class serves all four galleries, each instance wrapping one id array and showing
     * thumbnails through Picasso.
     */
    public class ImageAdapter extends BaseAdapter {
        private LayoutInflater inflater = null;
        public int getCount() {
            // An empty array still reports one cell; getView then skips loading, so that cell
            // stays blank.
            if (imageIds.length <= 0)
                return 1;
            return imageIds.length;
        }
        int[] imageIds;

        @SuppressLint("WrongConstant")
        public ImageAdapter(int[] imageIds) {
            this.imageIds = imageIds;
            // The inflater comes from the enclosing activity, so the adapter lives only as long as
            // Home.
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        public Object getItem(int position) {
            return imageIds[position];
        }
        public long getItemId(int position) {
            return position;
        }

        public class ViewHolder {
            ImageView image;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Recycled views keep their ViewHolder in the tag, so findViewById runs only once per
            // inflated cell.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.wallpaper_grid, null);
                holder = new ViewHolder();
                holder.image = convertView.findViewById(R.id.iv_wallpaper_grid);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (imageIds.length > 0) {
                // Picasso loads the resource asynchronously, resized to 600 by 600 pixels.
                // LoadCallback's methods are empty, so load errors are not reported.
                Picasso.with(Home.this)
                        .load(imageIds[position])
                        .resize(600, 600)
                        .into(holder.image, new LoadCallback());
            }

            return convertView;
        }

        class LoadCallback implements Callback {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
            }
        }
    }



    class AddBubbleListener implements View.OnClickListener {

            @SuppressLint("WrongConstant")
            public void onClick(View v) {

                try {
                    // Captures the bubble editor area while its drawing cache is on, in the same
                    // way the Done button captures the whole screen.
                    sortLayout.setDrawingCacheEnabled(true);
                    Bitmap bitmap= Bitmap.createBitmap(sortLayout.getDrawingCache());
                    sortLayout.setDrawingCacheEnabled(false);
                    // The copy goes through the imgbub view, and bubbleBitmap is read back from
                    // its drawable. If anything throws, the error is swallowed and the editor
                    // stays open.
                    ImageView imageView = findViewById(R.id.imgbub);
                    imageView.setImageBitmap(bitmap);
                    BitmapDrawable drawable=(BitmapDrawable)imageView.getDrawable();
                    bubbleBitmap = drawable.getBitmap();

                    StickerImageView iv = new StickerImageView(Home.this);
                    // Each OK press adds another StickerImageView to screenLayout, so every bubble
                    // added is part of the snapshot Done takes.
                    iv.setImageBitmap(bubbleBitmap);
                    screenLayout.addView(iv);
                    bubbleLayout.setVisibility(RelativeLayout.GONE);
                } catch (Exception e) {
                }
               }


        }

}
