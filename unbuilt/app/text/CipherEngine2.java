package app.text;

public class CipherEngine2 extends BlockCipherBase {
    public byte[] buffer;
    public int length;
    public int[] state;

    @Override
    public void process() {
        CipherRounds.applyRounds(this.input, this.state, this.buffer, this.length);
    }

    public CipherEngine2(byte[] key, byte[] iv, int offset, int dataLength, int flags) {
        super(iv, 8, 8, offset, dataLength, flags);
        this.state = new int[16];
        this.buffer = new byte[16];
        this.length = this.state.length;
        this.length = CipherRounds.expandKey(key, this.state, this.buffer);
        this.initialized = true;
    }
}
