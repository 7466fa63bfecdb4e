package app.sensors;

public interface SensorListener {
}
