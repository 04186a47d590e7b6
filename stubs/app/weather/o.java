package app.weather;

// Stands for the crash reporter's deferred report step: r is the step around it, this$0 the controller.
public final class o {
    public final Outer r;

    public o(p_2 controller) {
        this.r = new Outer(controller);
    }

    public static final class Outer {
        public final p_2 this$0;

        Outer(p_2 controller) {
            this.this$0 = controller;
        }
    }
}
