// Stand-in for Mapbox Maps SDK v10 ScaleBarSettings: the scale bar look; metric units readable as metricUnits and isMetricUnits.
package com.mapbox.maps.plugin.scalebar;

public class ScaleBarSettings {
    private int position;
    private int textColor;
    private float textSize;
    private float height;
    private float borderWidth;
    private boolean metricUnits = true;
    private long refreshInterval;
    private float marginLeft;
    private float marginTop;
    private float textBarMargin;

    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public int getTextColor() { return textColor; }
    public void setTextColor(int textColor) { this.textColor = textColor; }
    public float getTextSize() { return textSize; }
    public void setTextSize(float textSize) { this.textSize = textSize; }
    public float getHeight() { return height; }
    public void setHeight(float height) { this.height = height; }
    public float getBorderWidth() { return borderWidth; }
    public void setBorderWidth(float borderWidth) { this.borderWidth = borderWidth; }
    public boolean isMetricUnits() { return metricUnits; }
    public boolean getMetricUnits() { return metricUnits; }
    public void setMetricUnits(boolean metricUnits) { this.metricUnits = metricUnits; }
    public long getRefreshInterval() { return refreshInterval; }
    public void setRefreshInterval(long refreshInterval) { this.refreshInterval = refreshInterval; }
    public float getMarginLeft() { return marginLeft; }
    public void setMarginLeft(float marginLeft) { this.marginLeft = marginLeft; }
    public float getMarginTop() { return marginTop; }
    public void setMarginTop(float marginTop) { this.marginTop = marginTop; }
    public float getTextBarMargin() { return textBarMargin; }
    public void setTextBarMargin(float textBarMargin) { this.textBarMargin = textBarMargin; }
}
