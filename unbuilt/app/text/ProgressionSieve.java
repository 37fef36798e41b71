package app.text;

import java.math.BigInteger;

import lombok.SneakyThrows;

public class ProgressionSieve {

    public BigInteger start;

    public BigInteger limit;

    public BigInteger step;

    public int[] smallPrimes = new int[3511];

    public int cursor;

    public boolean[] marks;

    public ProgressionSieve(BigInteger start, BigInteger limit, BigInteger step) {
        this.start = start;
        this.limit = limit;
        this.step = step;
        this.cursor = 0;
        initPrimes();
        buildSieve();
    }

    public BigInteger nextValue() {
        int i = cursor;
        while (i < marks.length && marks[i]) {
            i++;
        }
        cursor = i;
        if (cursor == marks.length) {
            // advance start past the current sieve window and rebuild.
            start = start.add(step.multiply(BigInteger.valueOf(marks.length)));
            if (start.compareTo(limit) > 0) {
                return null;
            }
            cursor = 0;
            buildSieve();
            return nextValue();
        }
        // this index is unmarked → it's a value that survived the sieve.
        cursor = cursor + 1;
        return start.add(step.multiply(BigInteger.valueOf(i)));
    }

    @SneakyThrows
    public void buildSieve() {
        boolean stepIsZero = step.equals(BigInteger.ZERO);
        if (stepIsZero) throw new CryptoException(StringDecoder.xorDecode("", 0, 26, 110));
        int span = limit.subtract(start).divide(step).add(BigInteger.ONE).min(BigInteger.valueOf(32768)).intValue();
        // a window holds at most 32768 entries; later values are sieved after a refill.
        int windowSize = (span >= 32768) ? 32768 : span;
        marks = new boolean[windowSize];
        // for each small prime, figure out the in-window offsets where
        // (start + i*step) is divisible by that prime, and mark.
        for (int pIdx = 0; pIdx < smallPrimes.length; pIdx++) {
            // a prime that divides the step has no inverse; 0 leaves it unmarked
            BigInteger invStep = step.mod(BigInteger.valueOf(smallPrimes[pIdx])).signum() == 0
                    ? BigInteger.ZERO : step.modInverse(BigInteger.valueOf(smallPrimes[pIdx]));
            int prime = smallPrimes[pIdx];
            int inverse = invStep.intValue();
            if (inverse > 0) {
                int idx = (prime - start.mod(BigInteger.valueOf(prime)).intValue()) * inverse % prime;
                // the prime itself is not marked when it lies in the window.
                boolean markNext = !((start.bitLength() + 31) / 32 <= 1
                        && start.add(step.multiply(BigInteger.valueOf(idx))).intValue() == prime);
                // walk forward in prime increments, marking up to window size.
                while (true) {
                    if (markNext) {
                        if (idx >= windowSize) break;
                        marks[idx] = true;
                        markNext = false;
                    } else {
                        idx += prime;
                        markNext = true;
                    }
                }
            }
        }
    }

    public void initPrimes() {
        smallPrimes[0] = 1;
        int testLimit = 1;
        int writePos = 1;
        for (int n = 3; n <= 32719; n = n + 2) {
            int divisorAt = 1;
            for (; divisorAt < testLimit && n % smallPrimes[divisorAt] != 0; divisorAt++) {
            }
            if (divisorAt == testLimit) {
                smallPrimes[writePos] = n;
                // trial division uses at most the first 53 odd primes.
                testLimit = (writePos <= 54) ? writePos : 54;
                writePos++;
            }
        }
    }
}
