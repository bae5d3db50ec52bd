package events

/**
 * Posted on the EventBus when the drive's used capacity changes (WorkZenreZoUtils.updateCapacity);
 * the drive home redraws its capacity bar on it. Carries no data: the values are read from
 * WorkZenreZoUtils.
 */
class CapacityUpdateEvent
