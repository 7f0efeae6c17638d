// stand-in for minecraft's Entity: a position with a player's size; each getter reads the fields itself
package net.minecraft;

public class class_1297 {

    private static final double WIDTH = 0.6, HEIGHT = 1.8, EYE_HEIGHT = 1.62;

    private double x, y, z;

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public double method_23316(double widthScale) {
        return x + WIDTH * widthScale;
    }

    public double method_23323(double heightScale) {
        return y + HEIGHT * heightScale;
    }

    public double method_23324(double widthScale) {
        return z + WIDTH * widthScale;
    }

    public double method_23320() {
        return y + EYE_HEIGHT;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    // the stand-in entity never moves between ticks, so any tick delta gives its position
    public class_243 method_30950(float tickDelta) {
        return new class_243(x, y, z);
    }

    public class_243 method_33571() {
        return new class_243(x, y + EYE_HEIGHT, z);
    }

    public class_243 method_5836(float tickDelta) {
        return new class_243(x, y + EYE_HEIGHT, z);
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public class_1923 method_31476() {
        return new class_1923((int) Math.floor(x) >> 4, (int) Math.floor(z) >> 4);
    }
}
