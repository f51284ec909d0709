/*
 * Mutable search filter state held in package-private fields and set through setters. A new filter
 * is disabled, with an empty series prefix.
 */
package app.review;

import java.util.List;

public class SearchFilter {
    boolean enabled = false;
    String author;
    List<String> formats;
    String series;

    String seriesPrefix = "";

    public String getTitle() {
        // Returns the series value set by setSeries.
        return series;
    }

    public List<String> getSeries() {
        // Returns the formats list set by setFormats.
        return formats;
    }

    public String getSeriesPrefix() {
        // Falls back to "series2:" when the prefix is null or empty. A new filter, whose field
        // starts as "", therefore returns the fallback, and setSeriesPrefix(null) or "" restores
        // it.
        if (seriesPrefix == null || seriesPrefix.isEmpty()) {
            return "series2:";
        }
        return seriesPrefix;
    }

    public String getAuthor() {
        return author;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setSeries(String seriesValue) {
        series = seriesValue;
    }

    public void setFormats(List<String> formatsValue) {
        formats = formatsValue;
    }

    public void setEnabled(boolean enabledValue) {
        enabled = enabledValue;
    }

    public void setSeriesPrefix(String seriesPrefixValue) {
        seriesPrefix = seriesPrefixValue;
    }

    public void setAuthor(String authorValue) {
        author = authorValue;
    }
}
