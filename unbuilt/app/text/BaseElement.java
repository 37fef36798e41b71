/*
 * Parses a constructed element made of child stages created by the subclass's createStage, reading
 * them incrementally so input may arrive across several calls. readBody resumes the last stage
 * while it is incomplete and starts a new one once it finishes. It ends on two zero bytes when
 * checkPrefix is set, or once the children's header plus body bytes reach the declared length.
 */
package app.text;

import java.util.Vector;

public abstract class BaseElement extends Element {

	public Vector stages;
	public int processedBytes;

	public BaseElement() {
		this.processedBytes = 0;
		this.stages = new Vector();
		this.version = 0x31;
	}

	public Element getStage(int baseVersion) {
		return (Element)this.stages.get(baseVersion);
	}

	@Override
	public int readBody(byte[] data, int pos) {

		Element stage;

		while (!this.complete) {

			if (this.stages.size() > 0&&(getStage(this.stages.size()-1).complete)) {
				stage = this.createStage();
				this.stages.add(stage);
			} else if (this.stages.size() > 0) {
				stage = getStage(this.stages.size()-1);
			} else {
				stage = this.createStage();
				this.stages.add(stage);
			}

			stage.active = false;
			pos = stage.readHeader(data, pos);
			if (!stage.complete) {
				// A partial stage returns the current position with complete still false, so the
				// next call resumes that same stage.
				break;
			}

			stage.version = stage.index;

			this.processedBytes+=stage.headerLength+stage.length;
			if (this.checkPrefix) {
				int next = pos+1;
				// The end marker must be two zero bytes; a single trailing zero with no byte after
				// it leaves the element open.
				if (data.length>next&&(data[pos]&255)==0&&this.readUnsignedByte(data, next)==0) {
					this.complete = true;
					pos+=2;
				}
			} else if (this.processedBytes>=this.length) {
				this.complete = true;
			}

		}

		return pos;
	}

	public abstract Element createStage();
}
