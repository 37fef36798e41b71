package app.text;

public class ProtocolListener extends ScriptRunner {
    public BaseLogger session;

    public ProtocolListener(BaseLogger base, Object obj) {
        super(base, obj);
        this.session = base;
    }

    @Override
    public void print(String line) { }

    @Override
    public void printRaw(String line) {
        BaseLogger base = this.session;
        if (base != null && base.active) {
            try {
                if (base.useWriter) {
                    // "[" and "{" are control markers rather than text
                    if ("[".compareTo(line) == 0) {
                        base.writer.sendNewLine();
                    } else if ("{".compareTo(line) == 0) {
                        base.writer.printBreak();
                    } else {
                        base.writer.writeToken(line, 4);
                    }
                } else if (base.version <= 220) {
                    base.emitLegacyText(line);
                } else {
                    base.emitText(line);
                }
            } catch (ParseException e) {
                base.handleError(e);
            }
        }
    }

    @Override
    public void printWarning(String line) { }

    @Override
    public void onComplete() { }

    @Override
    public void printError(String line) {
        BaseLogger base = this.session;
        if (base != null && base.active) {
            try {
                base.emitError(line);
            } catch (ParseException e) {
                base.handleError(e);
            }
        }
    }

    @Override
    public void endOutput() {
        BaseLogger base = this.session;
        if (base != null && base.active) {
            try {
                base.finishOutput();
            } catch (ParseException e) {
                base.handleError(e);
            }
        }
    }

    @Override
    public void logError(int severity, String message) {
        BaseLogger base = this.session;
        if (base != null) {
            PacketListener listener = ((ReportWriter) base).listener;
            if (listener != null) {
                listener.fireMessage(severity, message);
            }
        }
    }

    @Override
    public void onMessage(String line) {
        BaseLogger base = this.session;
        if (base != null && base.active) {
            try {
                if (base.useWriter) {
                    int attr = base.settings.style.currentAttribute();
                    base.writer.printStyled(line, attr);
                } else if (base.version >= 231) {
                    base.emitMessage(line);
                } else {
                    base.emitLegacyMessage(line);
                }
            } catch (ParseException e) {
                base.handleError(e);
            }
        }
    }
}
