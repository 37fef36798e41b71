package app.text;

public class DefaultSession extends BaseStream {
    public AlertProtocol terminal;

    public DefaultSession() {
        AlertProtocol protocol = new AlertProtocol();
        this.terminal = protocol;
        this.head.name = StringConstants3.text;
        this.current = protocol;
        protocol.current.setActive(false);
        this.terminal.head.name = StringConstants3.alertText;
    }
}
