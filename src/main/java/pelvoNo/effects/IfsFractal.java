/*
 * Generates 65536 points of an iterated function system by repeatedly applying one of four
 * randomly chosen affine maps to the current point. The points are stored as integer coordinates
 * in the scene's xs and ys arrays. A first pass only measures the bounding box. The second pass
 * continues from where the first stopped and scales each point into a 1000 by 1000 area.
 */
package pelvoNo.effects;

import pelvoNo.LiquidPanel;

public final class IfsFractal {

    private LiquidPanel scene;

    private int width = 1000;
    private int height = 1000;
    private double[] coefXX = {0.0, 0.2, -0.15, 0.75};
    private double[] coefXY = {0.0, -0.26, 0.28, 0.04};
    private double[] coefYX = {0.0, 0.23, 0.26, -0.04};
    private double[] coefYY = {0.16, 0.22, 0.24, 0.85};
    private double[] offsetX = {0.0, 0.0, 0.0, 0.0};
    private double[] offsetY = {0.0, 1.6, 0.44, 1.6};

    public IfsFractal(LiquidPanel scene) {
        this.scene = scene;
    }

    public final void plot() {
        double percent, x0 = 0, y0 = 0, x1, y1, scale;
        double xc, yc, xmin0, xmax0, ymin0, ymax0;
        int func;
        xmin0 = 1E32;
        xmax0 = -1E32;
        ymin0 = 1E32;
        ymax0 = -1E32;

        // first pass finds the bounds, second pass stores the scaled points
        for (int pass = 0; pass < 2; pass++) {
            for (int index = 0; index < 65536; index++) {
                percent = Math.random() * 100 % 100;
                // The thresholds pick map 0 with 10% chance, maps 1 and 2 with 8% each, and map 3
                // with the remaining 74%.
                if (percent < 10.0) {
                    func = 0;
                } else if (percent < 18.0) {
                    func = 1;
                } else if (percent < 26.0) {
                    func = 2;
                } else {
                    func = 3;
                }
                x1 = coefXX[func] * x0 + coefXY[func] * y0 + offsetX[func];
                y1 = coefYX[func] * x0 + coefYY[func] * y0 + offsetY[func];

                x0 = x1;
                y0 = y1;

                if (x0 < xmin0) {
                    xmin0 = x0;
                }
                if (y0 < ymin0) {
                    ymin0 = y0;
                }
                if (x0 > xmax0) {
                    xmax0 = x0;
                }
                if (y0 > ymax0) {
                    ymax0 = y0;
                }
                if (pass == 1) {
                    // The smaller ratio keeps the aspect ratio. For example, an x range of 5 and a
                    // y range of 10 give scale 100, so y spans 1000 and x spans 500, centred on
                    // 500.
                    scale = Math.min(width / (xmax0 - xmin0), height / (ymax0 - ymin0));
                    xc = (xmin0 + xmax0) / 2.0;
                    yc = (ymin0 + ymax0) / 2.0;
                    int xPos = (int) (width / 2 + (x0 - xc) * scale);
                    int yPos = (int) (height / 2 + (y0 - yc) * scale);
                    scene.xs[index] = xPos;
                    scene.ys[index] = yPos;
                }
            }
        }
    }
}
