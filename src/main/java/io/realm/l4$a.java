/*
 * Holds eleven long fields that c copies one for one between two instances cast to l4.a, e
 * included; the constructor passes 0 to the c_2 base and sets none of the fields, so they start at
 * zero.
 */
package io.realm;

/* Field names index */
final class a extends io.realm.internal.c_2 {
    long f;
    long g;
    long h;
    long i;
    long j;
    long k;
    long l;
    long e;
    long m;
    long n;
    long o;

    @Override
    protected final void c(io.realm.internal.c_2 src, io.realm.internal.c_2 dst) {
        final l4.a srcInfo = (l4.a) src;
        final l4.a dstInfo = (l4.a) dst;
        dstInfo.f = srcInfo.f;
        dstInfo.g = srcInfo.g;
        dstInfo.h = srcInfo.h;
        dstInfo.i = srcInfo.i;
        dstInfo.j = srcInfo.j;
        dstInfo.k = srcInfo.k;
        dstInfo.l = srcInfo.l;
        dstInfo.m = srcInfo.m;
        dstInfo.n = srcInfo.n;
        dstInfo.o = srcInfo.o;
        dstInfo.e = srcInfo.e;
    }

    protected a() {
        super(0);
    }
}
