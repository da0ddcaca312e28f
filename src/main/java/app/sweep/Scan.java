package app.sweep;

/**
 * The weights a scan gives a crossing with a sloped piece (horizontal) and with a vertical one.
 */
class Scan
{
    Scan(double horizontalWeight, double verticalWeight)
    {
        this.horizontalWeight = horizontalWeight;
        this.verticalWeight = verticalWeight;
    }

    double getHorizontalWeight()
    {
        return horizontalWeight;
    }

    double getVerticalWeight()
    {
        return verticalWeight;
    }

    private final double horizontalWeight;
    private final double verticalWeight;
}
