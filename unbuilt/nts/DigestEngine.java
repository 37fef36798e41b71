/*
 * Wraps one swappable BufferedTransform behind the DigestHandler interface. setAlgorithm picks an
 * engine by a case-insensitive name and resets it. processBytes feeds input to that engine and, on
 * the final block, stores the finished output, which getData hands back. The engine and the output
 * array are the shared state, and setAlgorithm must run before processBytes or clear because both
 * dereference the engine field. clone builds a new wrapper around a copy of the current engine,
 * and clear resets the engine and empties the output so the same algorithm can be reused.
 */
package nts;

import util.ErrorFormatter;

public class DigestEngine implements DigestHandler {
    /**
     * Current transform; it stays null until setAlgorithm runs and is replaced wholesale on each
     * later call.
     */
    public BufferedTransform engine;
    /**
     * Output of the most recent final block; it starts empty, is set back to a new empty array by
     * clear, and is never null.
     */
    public byte[] buffer = new byte[0];

    @Override
    public Object clone() {
        // The copy starts with an empty buffer from the field initializer; only the engine is
        // duplicated, not the last output.
        DigestEngine cipher = new DigestEngine();
        try {
            BufferedTransform obj = this.engine;
            // Dispatch goes by instanceof in this order, so ContextModel is tested before
            // DigestCore. A DigestCore subtype not named earlier, such as CipherVariantG or
            // CipherVariantI, which setAlgorithm stores in DigestCore variables, falls to the
            // DigestCore branch.
            if (obj instanceof CipherVariantA) {
                cipher.engine = (BufferedTransform) ((CipherVariantA) obj).clone();
            }
            else if (obj instanceof CipherVariantB) {
                cipher.engine = (BufferedTransform) ((CipherVariantB) obj).clone();
            }
            else if (obj instanceof CipherVariantC) {
                cipher.engine = (BufferedTransform) ((CipherVariantC) obj).clone();
            }
            else if (obj instanceof CipherVariantD) {
                cipher.engine = (BufferedTransform) ((CipherVariantD) obj).clone();
            }
            else if (obj instanceof CipherVariantE) {
                cipher.engine = (BufferedTransform) ((CipherVariantE) obj).clone();
            }
            else if (obj instanceof ContextModel) {
                cipher.engine = (BufferedTransform) ((ContextModel) obj).clone();
            }
            else if (obj instanceof DigestCore) {
                cipher.engine = (BufferedTransform) ((DigestCore) obj).clone();
            }
            else {
                // An engine that is none of the seven types cannot be copied. A null engine also
                // lands here, because it fails every instanceof test.
                throw new EngineException(0, ConstGen.get("", 323, 29, 64));
            }
        }
        catch (Exception io) {
            // Every failure is rewrapped as a new EngineException carrying the cause and its
            // description, including the EngineException thrown just above and any exception from
            // a clone call.
            throw new EngineException(io, EngineException.describe(io));
        }
        return cipher;
    }

    @Override
    public byte[] getData() {
        // Returns the stored array itself; after a final block it is the same array that the
        // engine holds in its buffer field.
        return this.buffer;
    }

    // Selects the engine matching the given algorithm name and resets it.
    @Override
    public void setAlgorithm(String s) throws AlgorithmException {
        // Lowercasing makes matching case-insensitive, while the original s is kept for the error
        // message. A null name throws NullPointerException here, before any engine changes.
        String lower = s.toLowerCase();
        // Names are tried in a fixed order until one matches, and most branches accept two or
        // three alternative names for one engine.
        if (!lower.equals(ConstGen.get("", 0, 4, 113)) && !lower.equals(ConstGen.get("", 4, 5, 8))) {
            if (lower.equals(ConstGen.get("", 9, 3, 115))) {
                this.engine = new CipherNullA();
            }
            else if (lower.equals(ConstGen.get("", 12, 3, 27))) {
                this.engine = new CipherNullB();
            }
            else if (lower.equals(ConstGen.get("", 15, 3, 62))) {
                this.engine = new CipherVariantA();
            }
            else if (lower.equals(ConstGen.get("", 18, 7, 89))) {
                this.engine = new CombinedDigest();
            }
            else if (!lower.equals(ConstGen.get("", 25, 6, 11)) && !lower.equals(ConstGen.get("", 31, 7, 106))) {
                if (!lower.equals(ConstGen.get("", 38, 6, 12)) && !lower.equals(ConstGen.get("", 44, 7, 6))) {
                    if (!lower.equals(ConstGen.get("", 51, 6, 84)) && !lower.equals(ConstGen.get("", 57, 7, 83))) {
                        if (!lower.equals(ConstGen.get("", 64, 6, 55)) && !lower.equals(ConstGen.get("", 70, 7, 12))) {
                            if (!lower.equals(ConstGen.get("", 77, 10, 92)) && !lower.equals(ConstGen.get("", 87, 11, 71))) {
                                if (!lower.equals(ConstGen.get("", 98, 10, 26)) && !lower.equals(ConstGen.get("", 108, 11, 71))) {
                                    if (!lower.equals(ConstGen.get("", 119, 9, 0)) && !lower.equals(ConstGen.get("", 128, 10, 95)) && !lower.equals(ConstGen.get("", 138, 5, 5))) {
                                        if (!lower.equals(ConstGen.get("", 143, 8, 47)) && !lower.equals(ConstGen.get("", 151, 8, 94))) {
                                            if (!lower.equals(ConstGen.get("", 159, 8, 47)) && !lower.equals(ConstGen.get("", 167, 8, 1))) {
                                                if (!lower.equals(ConstGen.get("", 175, 8, 110)) && !lower.equals(ConstGen.get("", 183, 8, 101))) {
                                                    if (!lower.equals(ConstGen.get("", 191, 8, 91)) && !lower.equals(ConstGen.get("", 199, 8, 99))) {
                                                        // These four names install a DigestCore-derived
                                                        // engine with its enabled flag set. The earlier
                                                        // pairs that lead to DigestCore, CipherVariantI,
                                                        // ContextModel and CipherVariantG create the same
                                                        // classes without setting that flag.
                                                        if (lower.equals(ConstGen.get("", 207, 9, 98))) {
                                                            DigestCore core = new CipherVariantG();
                                                            this.engine = core;
                                                            core.enabled = true;
                                                        }
                                                        else if (lower.equals(ConstGen.get("", 216, 9, 125))) {
                                                            DigestCore core = new ContextModel();
                                                            this.engine = core;
                                                            core.enabled = true;
                                                        }
                                                        else if (lower.equals(ConstGen.get("", 225, 9, 71))) {
                                                            DigestCore core = new CipherVariantI();
                                                            this.engine = core;
                                                            core.enabled = true;
                                                        }
                                                        else if (lower.equals(ConstGen.get("", 234, 9, 76))) {
                                                            DigestCore core = new DigestCore();
                                                            this.engine = core;
                                                            core.enabled = true;
                                                        }
                                                        else if (lower.equals(ConstGen.get("", 243, 8, 53))) {
                                                            this.engine = new BufferSettings();
                                                        }
                                                        else if (lower.equals(ConstGen.get("", 251, 8, 58))) {
                                                            this.engine = new CipherPaddingB();
                                                        }
                                                        else if (lower.equals(ConstGen.get("", 259, 7, 29))) {
                                                            this.engine = new CipherEngine();
                                                        }
                                                        else {
                                                            // Only this last name avoids the error. An unmatched
                                                            // name throws before the engine field is assigned,
                                                            // so the previous engine stays installed.
                                                            if (!lower.equals(ConstGen.get("", 266, 7, 13))) {
                                                                throw new AlgorithmException(ErrorFormatter.format("", 307, 16, 77,
                                                                        new StringBuilder()
                                                                        .append(ConstGen.get("", 273, 34, 115)).append(s)));
                                                            }
                                                            this.engine = new CipherPaddingD();
                                                        }
                                                    }
                                                    else {
                                                        this.engine = new DigestCore();
                                                    }
                                                }
                                                else {
                                                    this.engine = new CipherVariantI();
                                                }
                                            }
                                            else {
                                                this.engine = new ContextModel();
                                            }
                                        }
                                        else {
                                            this.engine = new CipherVariantG();
                                        }
                                    }
                                    else {
                                        this.engine = new CipherVariantE();
                                    }
                                }
                                else {
                                    this.engine = new CombinedDigest2();
                                }
                            }
                            else {
                                this.engine = new CombinedDigest3();
                            }
                        }
                        else {
                            this.engine = new CipherVariantD();
                        }
                    }
                    else {
                        this.engine = new SecondaryDigest();
                    }
                }
                else {
                    this.engine = new CipherVariantC();
                }
            }
            else {
                this.engine = new CipherVariantF();
            }
        }
        else {
            this.engine = new CipherVariantB();
        }
        // Every successful branch ends here, so a newly built engine is reset before use; the
        // output held in buffer is not cleared.
        this.engine.reset();
    }

    @Override
    public void processBytes(byte[] data, int off, int len, boolean lastBlock) {
        // Input is streamed: earlier chunks only update the engine, and only the call with
        // lastBlock true produces output.
        if (lastBlock) {
            BufferedTransform current = this.engine;
            current.update(data, off, len);
            // The final chunk is absorbed before finish, and the result is kept on the engine's
            // own buffer field as well as published below. The engine is not reset, so a following
            // stream needs clear or setAlgorithm first.
            current.buffer = current.finish();
            System.arraycopy(data, off, new byte[len], 0, len);
            // this.engine is still the engine used above, so buffer and the engine's buffer field
            // now refer to one array.
            this.buffer = this.engine.buffer;
        }
        else {
            // Non-final chunks leave buffer unchanged, so getData keeps returning the previous
            // result until the next final block.
            this.engine.update(data, off, len);
        }
    }

    @Override
    public void clear() {
        // Requires an installed engine. It keeps the chosen algorithm but drops its state, then
        // swaps in a fresh empty array instead of altering the old one, so an array already
        // returned by getData keeps its contents.
        this.engine.reset();
        this.buffer = new byte[0];
    }
}
