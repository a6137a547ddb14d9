/*
 * Stand-in for the outside wizard library (instwiz): a panel with the wizard's painted background,
 * which shows through the non-opaque components put on it.
 */
package com.mathworks.instwiz;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/** A gradient from a light tint of the background at the top to the background at the bottom. */
public class WIPaintedPanel extends JPanel {

    /** app is the wizard the panel belongs to; the painting needs nothing from it. */
    public WIPaintedPanel(InstWizardIntf app) {
        setOpaque(true);
    }

    @Override
    protected void paintComponent(Graphics g) {
        final Color bottom = getBackground();
        final Color top = new Color((bottom.getRed() + 255) / 2, (bottom.getGreen() + 255) / 2,
                (bottom.getBlue() + 255) / 2);
        final Graphics2D g2 = (Graphics2D) g.create();
        g2.setPaint(new GradientPaint(0, 0, top, 0, getHeight(), bottom));
        g2.fillRect(0, 0, getWidth(), getHeight());
        g2.dispose();
    }
}
