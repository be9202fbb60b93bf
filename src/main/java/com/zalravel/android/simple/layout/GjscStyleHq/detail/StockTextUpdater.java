/*
 * Runnable that writes three strings into the screen's price, change and volume text views,
 * skipping any view that is null.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.detail;

import com.zalravel.android.simple.app.AppUtils;

class StockTextUpdater implements Runnable {
    final StockDetailPage screen;
    private final String[] texts;

    /**
     * texts needs at least three entries, or run throws ArrayIndexOutOfBoundsException.
     */
    StockTextUpdater(final StockDetailPage screen, final String[] texts) {
        this.screen = screen;
        this.texts = texts;
    }

    @Override
    public void run() {
        if (this.screen.priceText != null) {
            // texts[0] is shown with a fixed suffix appended.
            this.screen.priceText.setText(this.texts[0] + "股");
        }
        if (this.screen.changeText != null) {
            this.screen.changeText.setText(this.texts[1]);
        }
        if (this.screen.volumeText != null) {
            this.screen.volumeText.setText(this.texts[2]);
            // Volume colour follows texts[2]: empty gives flatColor, a leading '-' gives
            // downColor, and anything else gives upColor, so "-1.2" is drawn in downColor.
            if (AppUtils.isEmpty(this.texts[2])) {
                this.screen.volumeText.setTextColor(AppUtils.flatColor);
            } else if (this.texts[2].startsWith("-")) {
                this.screen.volumeText.setTextColor(AppUtils.downColor);
            } else {
                this.screen.volumeText.setTextColor(AppUtils.upColor);
            }
        }
    }
}
