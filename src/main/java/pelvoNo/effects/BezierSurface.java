/*
 * Samples a bicubic Bezier patch on a square grid of parameter values, computes a unit normal at
 * each sample from the cross product of the two partial derivatives, and copies the sampled
 * positions into the renderer's mesh points. The constructor sizes the grids from the scene's
 * buffer dimensions and leaves bufferW as the last row index. loadCorners replaces the four corner
 * control points with existing mesh vertices, and computeSurface then evaluates the patch from
 * whatever values the control fields hold at that moment. Positions and normals live in
 * per-instance arrays that each computeSurface call refills.
 */
package pelvoNo.effects;

import pelvoNo.LiquidPanel;

/**
 * Evaluates a bicubic Bezier patch over the mesh grid and writes the positions back into the
 * renderer's surface points. The 16 control points are (x, y, z) triplets in four rows. The u³ row is
 * p0, (mixR,mixS,mixT), (mixU,mixV,mixW), p1. The 3u²(1−u) row is term1–3, term4–6, term7–9,
 * term10–12. The 3u(1−u)² row is term13–15 through term22–24. The (1−u)³ row is p2,
 * (mixL,mixM,mixN), (mixO,mixP,mixQ), p3.
 */
public final class BezierSurface {

    /**
     * Supplies the buffer sizes and the renderer surface points that loadCorners reads and
     * computeSurface writes.
     */
    private LiquidPanel scene;

    // corner control points
    private double p0x = -2.0;
    private double p0y = 2.0;
    private double p0z = 1.0;

    /**
     * Each corner is reached at one extreme of the parameters: p0 at u = 1, v = 1; p1 at u = 1, v
     * = 0; p2 at u = 0, v = 1; p3 at u = 0, v = 0. At those extremes every other weight has a zero
     * factor.
     */
    private double p1x = 2.0;
    private double p1y = 2.0;
    private double p1z = -1.0;

    private double p2x = -200.0;
    private double p2y = -200.0;
    private double p2z = 100.0;

    private double p3x = 200.0;
    private double p3y = -200.0;
    private double p3z = -100.0;

    // remaining control points of the bicubic patch
    public double term1 = -100.5;
    /**
     * The 24 terms hold eight control points and are public, so other code can move them;
     * computeSurface reads them afresh on every call.
     */
    public double term2 = 100.0;
    public double term3 = 100.0;

    public double term4 = -50.0;
    public double term5 = 100.5;
    public double term6 = -100.0;

    public double term7 = 100.5;
    public double term8 = 100.5;
    public double term9 = 100.0;

    public double term10 = 200.5;
    public double term11 = 100.0;
    public double term12 = -100.0;

    public double term13 = -200.5;
    public double term14 = -100.0;
    public double term15 = 100.0;

    public double term16 = -100.5;
    public double term17 = -50.0;
    public double term18 = -100.0;

    public double term19 = 50.0;
    public double term20 = -50.0;
    public double term21 = 100.0;

    public double term22 = 100.5;
    public double term23 = -100.0;
    public double term24 = -100.0;

    /**
     * Unlike the terms, these are private and are only read in this class, so the inner points of
     * the u³ and (1−u)³ rows keep these values.
     */
    private double mixL = -100.0;
    private double mixM = -100.0;
    private double mixN = -100.0;
    private double mixO = 100.0;
    private double mixP = -100.0;
    private double mixQ = 100.0;
    private double mixR = -1.0;
    private double mixS = 3.0;
    private double mixT = -1.0;
    private double mixU = 1.0;
    private double mixV = 3.0;
    private double mixW = 1.0;

    /**
     * Number of parameter intervals per direction. The loops take steps + 1 samples, going from 1
     * down to 0 in decrements of stepSize.
     */
    private int steps;
    private double stepSize;

    /**
     * Indexed [u sample][v sample]. Row 0 is u = 1 and the last filled row is u = 0.
     */
    private double[][] posX;
    private double[][] posY;
    private double[][] posZ;

    /**
     * Unit normals per sample, or the zero vector where the two tangents give a zero cross
     * product.
     */
    private double[][] normalX;
    private double[][] normalY;
    private double[][] normalZ;

    /**
     * After construction bufferW is one less than the scene width, while bufferH stays the full
     * height.
     */
    private int bufferW;
    private int bufferH;

    public BezierSurface(LiquidPanel scene) {
        this.scene = scene;

        bufferW = scene.bufferWidth;
        bufferH = scene.bufferHeight;

        steps = bufferW;
        stepSize = 1.0 / steps;
        posX = new double[bufferW][bufferH];
        posY = new double[bufferW][bufferH];
        posZ = new double[bufferW][bufferH];
        normalX = new double[bufferW][bufferH];
        normalY = new double[bufferW][bufferH];
        normalZ = new double[bufferW][bufferH];
        // From here bufferW is the last valid first-dimension index of the grids. Width 64 leaves
        // it at 63, which the inclusive loops can reach without leaving the 64-row arrays.
        bufferW--;
        // Recomputed from the reduced width so the parameter spans 0..1. For example, 63 intervals
        // of 1/63 give 64 samples, the first at 1 and the last at about 0.
        steps = bufferW;
        stepSize = 1.0 / steps;
    }

    /**
     * The indices use the already decremented bufferW. With width and height 64, p1 comes from
     * vertex 4032, p2 from 63 and p3 from the opposite corner 4095, so vertices must hold at
     * least 4096 entries.
     */
    public final void loadCorners() {
        // The copied values only take effect in the next computeSurface call, which reads these
        // fields rather than the mesh.
        p0x = scene.renderer.surface.points[0].x;
        p0y = scene.renderer.surface.points[0].y;
        p0z = scene.renderer.surface.points[0].z;

        p1x = scene.renderer.surface.points[bufferW * bufferH].x;
        p1y = scene.renderer.surface.points[bufferW * bufferH].y;
        p1z = scene.renderer.surface.points[bufferW * bufferH].z;

        p2x = scene.renderer.surface.points[bufferW].x;
        p2y = scene.renderer.surface.points[bufferW].y;
        p2z = scene.renderer.surface.points[bufferW].z;

        p3x = scene.renderer.surface.points[bufferW * bufferH + bufferW].x;
        p3y = scene.renderer.surface.points[bufferW * bufferH + bufferW].y;
        p3z = scene.renderer.surface.points[bufferW * bufferH + bufferW].z;
    }

    public final void computeSurface() {
        double duX, duY, duZ, dvX, dvY, dvZ, mag;
        // Sampling starts at u = 1, v = 1, with u1 and v1 as the complements 1 − u and 1 − v.
        // Every weight except p0's then has a zero factor, so the first sample equals p0 exactly.
        double u = 1.0;
        double u1 = 0.0;
        double v = 1.0;
        double v1 = 0.0;

        // Keeps the inclusive loops at or below bufferW. The second grid dimension has bufferH
        // entries, so the inner loop also needs bufferH to be greater than bufferW.
        if (steps > bufferW) {
            steps = bufferW;
        }

        // evaluate the bicubic patch and its normals on the grid
        for (int uLoop = 0; uLoop <= steps; uLoop++) {
            for (int vLoop = 0; vLoop <= steps; vLoop++) {
                // Each control coordinate is multiplied by its u weight times its v weight. The 3s
                // and 9s are the combined binomial factors; for example, term4 gets
                // 3u²(1−u)·3v²(1−v) = 9u²u1·v²v1.
                posX[uLoop][vLoop] = (p0x * u * u * u * v * v * v)
                        + (mixR * 3 * u * u * u * v * v * v1)
                        + (mixU * 3 * u * u * u * v * v1 * v1)
                        + (p1x * u * u * u * v1 * v1 * v1)

                        + (term1 * 3 * u * u * u1 * v * v * v)
                        + (term4 * 9 * u * u * u1 * v * v * v1)
                        + (term7 * 9 * u * u * u1 * v * v1 * v1)
                        + (term10 * 3 * u * u * u1 * v1 * v1 * v1)

                        + (term13 * 3 * u * u1 * u1 * v * v * v)
                        + (term16 * 9 * u * u1 * u1 * v * v * v1)
                        + (term19 * 9 * u * u1 * u1 * v * v1 * v1)
                        + (term22 * 3 * u * u1 * u1 * v1 * v1 * v1)

                        + (p2x * u1 * u1 * u1 * v * v * v)
                        + (mixL * 3 * u1 * u1 * u1 * v * v * v1)
                        + (mixO * 3 * u1 * u1 * u1 * v * v1 * v1)
                        + (p3x * u1 * u1 * u1 * v1 * v1 * v1);

                posY[uLoop][vLoop] = (p0y * u * u * u * v * v * v)
                        + (mixS * 3 * u * u * u * v * v * v1)
                        + (mixV * 3 * u * u * u * v * v1 * v1)
                        + (p1y * u * u * u * v1 * v1 * v1)

                        + (term2 * 3 * u * u * u1 * v * v * v)
                        + (term5 * 9 * u * u * u1 * v * v * v1)
                        + (term8 * 9 * u * u * u1 * v * v1 * v1)
                        + (term11 * 3 * u * u * u1 * v1 * v1 * v1)

                        + (term14 * 3 * u * u1 * u1 * v * v * v)
                        + (term17 * 9 * u * u1 * u1 * v * v * v1)
                        + (term20 * 9 * u * u1 * u1 * v * v1 * v1)
                        + (term23 * 3 * u * u1 * u1 * v1 * v1 * v1)

                        + (p2y * u1 * u1 * u1 * v * v * v)
                        + (mixM * 3 * u1 * u1 * u1 * v * v * v1)
                        + (mixP * 3 * u1 * u1 * u1 * v * v1 * v1)
                        + (p3y * u1 * u1 * u1 * v1 * v1 * v1);

                posZ[uLoop][vLoop] = (p0z * u * u * u * v * v * v)
                        + (mixT * 3 * u * u * u * v * v * v1)
                        + (mixW * 3 * u * u * u * v * v1 * v1)
                        + (p1z * u * u * u * v1 * v1 * v1)

                        + (term3 * 3 * u * u * u1 * v * v * v)
                        + (term6 * 9 * u * u * u1 * v * v * v1)
                        + (term9 * 9 * u * u * u1 * v * v1 * v1)
                        + (term12 * 3 * u * u * u1 * v1 * v1 * v1)

                        + (term15 * 3 * u * u1 * u1 * v * v * v)
                        + (term18 * 9 * u * u1 * u1 * v * v * v1)
                        + (term21 * 9 * u * u1 * u1 * v * v1 * v1)
                        + (term24 * 3 * u * u1 * u1 * v1 * v1 * v1)

                        + (p2z * u1 * u1 * u1 * v * v * v)
                        + (mixN * 3 * u1 * u1 * u1 * v * v * v1)
                        + (mixQ * 3 * u1 * u1 * u1 * v * v1 * v1)
                        + (p3z * u1 * u1 * u1 * v1 * v1 * v1);

                // get vertex normals
                duX = p0x * 3 * u * u * v * v * v + (mixR * 9 * u * u * v * v * v1) + (mixU * 9 * u * u * v * v1 * v1)
                        + p1x * 3 * u * u * v1 * v1 * v1 + term1 * 3 * (u * 2 - u * 3 * u) * v * v * v + term4
                        * 9 * (u * 2 - u * 3 * u) * v * v * v1 + term7 * 9 * (u * 2 - u * 3 * u) * v * v1 * v1
                        + term10 * 3 * (u * 2 - u * 3 * u) * v1 * v1 * v1
                        + (term13) * 3 * (1 - u * 4 + u * 3 * u) * v * v * v
                        + (term16) * 9 * (1 - u * 4 + u * 3 * u) * v * v * v1 + (term19) * 9 * (1 - u * 4 + u * 3 * u)
                        * v * v1 * v1 + (term22) * 3 * (1 - u * 4 + u * 3 * u) * v1 * v1 * v1
                        + (p2x) * 3 * (u * 2 - 1 - u * u) * v * v * v + (mixL) * 9 * (u * 2 - 1 - u * u) * v * v * v1
                        + (mixO) * 9 * (u * 2 - 1 - u * u) * v * v1 * v1 + p3x * 3 * (u * 2 - 1 - u * u) * v1 * v1 * v1;

                // duX to duZ are ∂P/∂u. Each u weight is replaced by its derivative, e.g.
                // 3u²(1−u) becomes 3(2u − 3u²) and (1−u)³ becomes 3(2u − 1 − u²).
                duY = p0y * 3 * u * u * v * v * v + (mixS * 9 * u * u * v * v * v1) + (mixV * 9 * u * u * v * v1 * v1)
                        + p1y * 3 * u * u * v1 * v1 * v1 + term2 * 3 * (u * 2 - u * 3 * u) * v * v * v + term5
                        * 9 * (u * 2 - u * 3 * u) * v * v * v1 + term8 * 9 * (u * 2 - u * 3 * u) * v * v1 * v1
                        + term11 * 3 * (u * 2 - u * 3 * u) * v1 * v1 * v1
                        + (term14) * 3 * (1 - u * 4 + u * 3 * u) * v * v * v
                        + (term17) * 9 * (1 - u * 4 + u * 3 * u) * v * v * v1 + (term20) * 9 * (1 - u * 4 + u * 3 * u)
                        * v * v1 * v1 + (term23) * 3 * (1 - u * 4 + u * 3 * u) * v1 * v1 * v1
                        + (p2y) * 3 * (u * 2 - 1 - u * u) * v * v * v + (mixM) * 9 * (u * 2 - 1 - u * u) * v * v * v1
                        + (mixP) * 9 * (u * 2 - 1 - u * u) * v * v1 * v1 + p3y * 3 * (u * 2 - 1 - u * u) * v1 * v1 * v1;

                // At u = 1 the four u-derivative weights are 3, −3, 0 and 0. There ∂P/∂u is 3
                // times the difference between the u³ row and the term1–12 row, each blended in v.
                duZ = p0z * 3 * u * u * v * v * v + (mixT * 9 * u * u * v * v * v1) + (mixW * 9 * u * u * v * v1 * v1)
                        + p1z * 3 * u * u * v1 * v1 * v1 + term3 * 3 * (u * 2 - u * 3 * u) * v * v * v + term6
                        * 9 * (u * 2 - u * 3 * u) * v * v * v1 + term9 * 9 * (u * 2 - u * 3 * u) * v * v1 * v1
                        + term12 * 3 * (u * 2 - u * 3 * u) * v1 * v1 * v1
                        + (term15) * 3 * (1 - u * 4 + u * 3 * u) * v * v * v
                        + (term18) * 9 * (1 - u * 4 + u * 3 * u) * v * v * v1 + (term21) * 9 * (1 - u * 4 + u * 3 * u)
                        * v * v1 * v1 + (term24) * 3 * (1 - u * 4 + u * 3 * u) * v1 * v1 * v1
                        + (p2z) * 3 * (u * 2 - 1 - u * u) * v * v * v + (mixN) * 9 * (u * 2 - 1 - u * u) * v * v * v1
                        + (mixQ) * 9 * (u * 2 - 1 - u * u) * v * v1 * v1 + p3z * 3 * (u * 2 - 1 - u * u) * v1 * v1 * v1;

                // dvX to dvZ are ∂P/∂v, with the v weights differentiated and the u
                // weights kept.
                dvX = p0x * 3 * u * u * u * v * v + (mixR * 3 * u * u * u * (v * 2 - v * 3 * v)) + (mixU * 3 * u * u
                        * u * (1 - v * 4 + v * 3 * v)) + p1x * 3 * u * u * u * (-1 + v * 2 - v * v)

                        + term1 * 9 * u * u * u1 * v * v + term4 * 9 * u * u * u1
                        * (v * 2 - v * 3 * v) + term7 * 9 * u * u * u1 * (1 - v * 4 + v * 3 * v) + term10
                        * 9 * u * u * u1 * (-1 + v * 2 - v * v)

                        + (term13) * 9 * u * u1 * u1 * v * v + (term16) * 9 * u * u1 * u1 * (v * 2 - v * 3 * v)
                        + (term19) * 9 * u * u1 * u1 * (1 - v * 4 + v * 3 * v) + (term22) * 9 * u * u1 * u1
                        * (-1 + v * 2 - v * v)

                        + (p2x * 3 * u1 * u1 * u1 * v * v) + (mixL * 3 * u1 * u1 * u1 * (v * 2 - v * 3 * v))
                        + (mixO * 3 * u1 * u1 * u1 * (1 - v * 4 + v * 3 * v)) + p3x * 3 * u1 * u1 * u1
                        * (-1 + v * 2 - v * v);

                // Likewise at v = 1 the v-derivative weights are 3, −3, 0 and 0, so only the first
                // two columns of control points contribute.
                dvY = p0y * 3 * u * u * u * v * v + (mixS * 3 * u * u * u * (v * 2 - v * 3 * v)) + (mixV * 3 * u * u
                        * u * (1 - v * 4 + v * 3 * v)) + p1y * 3 * u * u * u * (-1 + v * 2 - v * v)

                        + term2 * 9 * u * u * u1 * v * v + term5 * 9 * u * u * u1
                        * (v * 2 - v * 3 * v) + term8 * 9 * u * u * u1 * (1 - v * 4 + v * 3 * v) + term11
                        * 9 * u * u * u1 * (-1 + v * 2 - v * v)

                        + (term14) * 9 * u * u1 * u1 * v * v + (term17) * 9 * u * u1 * u1 * (v * 2 - v * 3 * v)
                        + (term20) * 9 * u * u1 * u1 * (1 - v * 4 + v * 3 * v) + (term23) * 9 * u * u1 * u1
                        * (-1 + v * 2 - v * v)

                        + (p2y * 3 * u1 * u1 * u1 * v * v) + (mixM * 3 * u1 * u1 * u1 * (v * 2 - v * 3 * v))
                        + (mixP * 3 * u1 * u1 * u1 * (1 - v * 4 + v * 3 * v)) + p3y * 3 * u1 * u1 * u1
                        * (-1 + v * 2 - v * v);

                dvZ = p0z * 3 * u * u * u * v * v + (mixT * 3 * u * u * u * (v * 2 - v * 3 * v)) + (mixW * 3 * u * u
                        * u * (1 - v * 4 + v * 3 * v)) + p1z * 3 * u * u * u * (-1 + v * 2 - v * v)

                        + term3 * 9 * u * u * u1 * v * v + term6 * 9 * u * u * u1
                        * (v * 2 - v * 3 * v) + this.term9 * 9 * u * u * u1 * (1 - v * 4 + v * 3 * v) + term12
                        * 9 * u * u * u1 * (-1 + v * 2 - v * v)

                        + (term15) * 9 * u * u1 * u1 * v * v + (term18) * 9 * u * u1 * u1 * (v * 2 - v * 3 * v)
                        + (term21) * 9 * u * u1 * u1 * (1 - v * 4 + v * 3 * v) + (term24) * 9 * u * u1 * u1
                        * (-1 + v * 2 - v * v)

                        + (p2z * 3 * u1 * u1 * u1 * v * v) + (mixN * 3 * u1 * u1 * u1 * (v * 2 - v * 3 * v))
                        + (mixQ * 3 * u1 * u1 * u1 * (1 - v * 4 + v * 3 * v)) + p3z * 3 * u1 * u1 * u1
                        * (-1 + v * 2 - v * v);

                // The cross product ∂P/∂u × ∂P/∂v is perpendicular to the surface, and swapping
                // its operands would flip every normal.
                normalX[uLoop][vLoop] = duY * dvZ - dvY * duZ;
                normalY[uLoop][vLoop] = dvX * duZ - duX * dvZ;
                normalZ[uLoop][vLoop] = duX * dvY - dvX * duY;

                // and magnitude
                mag = Math.sqrt(normalX[uLoop][vLoop] * normalX[uLoop][vLoop] + normalY[uLoop][vLoop]
                        * normalY[uLoop][vLoop] + normalZ[uLoop][vLoop] * normalZ[uLoop][vLoop]);
                // A zero magnitude, where the tangents are parallel or one vanishes, leaves the
                // zero vector in place instead of dividing by zero.
                if (mag > 0) {
                    mag = 1 / mag;
                    normalX[uLoop][vLoop] *= mag;
                    normalY[uLoop][vLoop] *= mag;
                    normalZ[uLoop][vLoop] *= mag;
                }
                // Repeated subtraction accumulates rounding, so the last v may be a tiny value
                // rather than exactly 0. v1 is recomputed from v each time so it stays its
                // complement.
                v -= stepSize;
                v1 = 1 - v;
            }
            u -= stepSize;
            u1 = 1 - u;
            // Resets v for the next row; without this, v would keep falling below 0.
            v = 1.0;
            v1 = 0.0;
        }
        // write the evaluated rows back to the mesh, skipping the first row
        int location = 0;
        // Mesh point xPos * bufferH + yPos takes grid sample [xPos + 1][yPos]. With width and
        // height 64 this fills points 0 to 4031 from grid rows 1 to 63, and row 0, the p0–p1 edge
        // at u = 1, is not copied.
        for (int xPos = 0; xPos < bufferW; xPos++) {
            for (int yPos = 0; yPos < bufferH; yPos++) {
                // The double positions are narrowed to float before being stored.
                scene.renderer.surface.points[location].x = (float) posX[xPos + 1][yPos];
                scene.renderer.surface.points[location].y = (float) posY[xPos + 1][yPos];
                scene.renderer.surface.points[location].z = (float) posZ[xPos + 1][yPos];
                location++;
            }
        }
    }
}
