package listeners;

public final class PlayerState {
}
