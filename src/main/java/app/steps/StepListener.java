package app.steps;

public interface StepListener {
}
