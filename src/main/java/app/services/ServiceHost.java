package app.services;

public interface ServiceHost {
}
