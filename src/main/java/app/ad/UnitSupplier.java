package app.ad;

public final class UnitSupplier extends e6.m_2 implements d6.a_2 {
    /**
     * Shared instance; invoke always returns the same s5.n_2.a value.
     */
    public static final UnitSupplier INSTANCE = new UnitSupplier();

    public UnitSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return s5.n_2.a;
    }
}
