package io.github.evnevan.pineapple;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

/**
 * How one image is shown: scale type, rounded corners (all, or each corner), circle crop, a border,
 * GIF playback and the placeholder / error drawables. Sizes are in px.
 */
public class ImageLoaderOptions {

    public enum ScaleType {
        CENTER_CROP, FIT_CENTER, FIT_XY, CENTER, CENTER_INSIDE
    }

    private ScaleType scaleType = ScaleType.CENTER_CROP;
    private int radius;
    private int radiusTopLeft;
    private int radiusTopRight;
    private int radiusBottomLeft;
    private int radiusBottomRight;
    private boolean circleImage;
    private boolean loadGif;
    private int borderSize;
    @ColorInt
    private int borderOverlayColor;
    @DrawableRes
    private int placeHolderRes;
    @DrawableRes
    private int errorRes;
    private int imageWidth;
    private int imageHeight;
    private boolean setByImageSize;

    public ScaleType getScaleType() { return scaleType; }

    public ImageLoaderOptions setScaleType(ScaleType scaleType) { this.scaleType = scaleType; return this; }

    public int getRadius() { return radius; }

    /** The radius of all four corners. */
    public ImageLoaderOptions setRadius(int radius) { this.radius = radius; return this; }

    public int getRadiusTopLeft() { return radiusTopLeft; }

    public ImageLoaderOptions setRadiusTopLeft(int radius) { this.radiusTopLeft = radius; return this; }

    public int getRadiusTopRight() { return radiusTopRight; }

    public ImageLoaderOptions setRadiusTopRight(int radius) { this.radiusTopRight = radius; return this; }

    public int getRadiusBottomLeft() { return radiusBottomLeft; }

    public ImageLoaderOptions setRadiusBottomLeft(int radius) { this.radiusBottomLeft = radius; return this; }

    public int getRadiusBottomRight() { return radiusBottomRight; }

    public ImageLoaderOptions setRadiusBottomRight(int radius) { this.radiusBottomRight = radius; return this; }

    public boolean isCircleImage() { return circleImage; }

    public boolean getCircleImage() { return circleImage; }

    public ImageLoaderOptions setCircleImage(boolean circleImage) { this.circleImage = circleImage; return this; }

    public boolean isLoadGif() { return loadGif; }

    public boolean getLoadGif() { return loadGif; }

    public ImageLoaderOptions setLoadGif(boolean loadGif) { this.loadGif = loadGif; return this; }

    public int getBorderSize() { return borderSize; }

    public ImageLoaderOptions setBorderSize(int borderSize) { this.borderSize = borderSize; return this; }

    public int getBorderOverlayColor() { return borderOverlayColor; }

    public ImageLoaderOptions setBorderOverlayColor(@ColorInt int color) { this.borderOverlayColor = color; return this; }

    public int getPlaceHolderRes() { return placeHolderRes; }

    public ImageLoaderOptions setPlaceHolderRes(@DrawableRes int res) { this.placeHolderRes = res; return this; }

    public int getErrorRes() { return errorRes; }

    public ImageLoaderOptions setErrorRes(@DrawableRes int res) { this.errorRes = res; return this; }

    public int getImageWidth() { return imageWidth; }

    /** The width, in pixels, the image is decoded to (0: the view's). */
    public ImageLoaderOptions setImageWidth(int imageWidth) { this.imageWidth = imageWidth; return this; }

    public int getImageHeight() { return imageHeight; }

    /** The height, in pixels, the image is decoded to (0: the view's). */
    public ImageLoaderOptions setImageHeight(int imageHeight) { this.imageHeight = imageHeight; return this; }

    /** true: the view's height follows the loaded picture's aspect at imageWidth. */
    public boolean getSetByImageSize() { return setByImageSize; }

    public ImageLoaderOptions setSetByImageSize(boolean setByImageSize) { this.setByImageSize = setByImageSize; return this; }

    private int iterations;
    private int blurRadius;

    public int getIterations() { return iterations; }

    /** How many times the blur is applied (with blurRadius; 0: no blur). */
    public ImageLoaderOptions setIterations(int iterations) { this.iterations = iterations; return this; }

    public int getBlurRadius() { return blurRadius; }

    /** The blur radius, in px (0: no blur). */
    public ImageLoaderOptions setBlurRadius(int blurRadius) { this.blurRadius = blurRadius; return this; }

    /** Whether any corner is rounded. */
    public boolean hasCornerRadius() {
        return radius > 0 || radiusTopLeft > 0 || radiusTopRight > 0 || radiusBottomLeft > 0 || radiusBottomRight > 0;
    }
}
