package com.zentero.mobile.connect.checkout.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Gives the logo of a payment brand: the drawable named logo_ and the brand in lower case, if the
 * app has one. Logos are decoded once and kept.
 */
public final class ImageLoader {

    private static ImageLoader instance;

    private final Context context;
    private final Map<String, Bitmap> images = new HashMap<>();

    private ImageLoader(Context context) {
        this.context = context;
    }

    @NonNull
    public static synchronized ImageLoader getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new ImageLoader(context.getApplicationContext());
        }
        return instance;
    }

    @Nullable
    public synchronized Bitmap getImage(@Nullable String paymentBrand) {
        if (paymentBrand == null) {
            return null;
        }
        if (!images.containsKey(paymentBrand)) {
            int id = context.getResources().getIdentifier("logo_" + paymentBrand.toLowerCase(Locale.ROOT),
                    "drawable", context.getPackageName());
            images.put(paymentBrand, id == 0 ? null : BitmapFactory.decodeResource(context.getResources(), id));
        }
        return images.get(paymentBrand);
    }
}
