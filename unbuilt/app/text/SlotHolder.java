/*
 * Holds nine DataBuffer slots. Each slot is created in the constructor, so none is null
 * afterwards. getSlotD and getSlotE return the text of their slot's buffer.
 */
package app.text;

public class SlotHolder extends BaseReader {
  public DataBuffer slotA;

  public DataBuffer slotB;

  public DataBuffer slotC;

  /**
   * slotE is declared below, but the constructor sets it before any call to this getter.
   */
  public String getSlotE() {
    return slotE.buffer.toString();
  }

  public DataBuffer slotD;

  public String getSlotD() {
    return slotD.buffer.toString();
  }

  public DataBuffer slotE;

  public DataBuffer slotF;

  public DataBuffer slotG;

  public DataBuffer slotH;

  public DataBuffer slotI;

  public SlotHolder() {
    this.slotA = new DataBuffer();
    this.slotB = new DataBuffer();
    this.slotC = new DataBuffer();
    this.slotD = new DataBuffer();
    this.slotE = new DataBuffer();
    this.slotF = new DataBuffer();
    this.slotG = new DataBuffer();
    this.slotH = new DataBuffer();
    this.slotI = new DataBuffer();
  }
}
