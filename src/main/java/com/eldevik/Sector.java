/*
 * Holds one story point's data: title, sector id, author name, the screen class to open, a
 * drawable resource id and a key. MainActivity looks a Sector up by beacon id and reads it to
 * build the notification, preference flag and tap target.
 */
package com.eldevik;

public class Sector {
    private String titulo;
    /**
     * Expected to look like "sector" plus an integer. Callers strip the prefix for the
     * notification id.
     */
    private String sector;
    private String nombreAutora;
    private Class<?> dramaturgaClass;
    /**
     * The drawable and key cannot change after construction, while the other fields have setters.
     */
    private final int drawable;
    private final String key;

    public Sector(String titulo, String sector, String nombreAutora, Class<?> dramaturgaClass, int drawable, String key) {
        this.titulo = titulo;
        this.sector = sector;
        this.nombreAutora = nombreAutora;
        this.dramaturgaClass = dramaturgaClass;
        this.drawable = drawable;
        this.key = key;
    }

    public String getNombreAutora() {
        return nombreAutora;
    }

    public void setNombreAutora(String nombreAutora) {
        this.nombreAutora = nombreAutora;
    }

    public String getSector() {
        return sector;
    }

    public void setSector(String sector) {
        this.sector = sector;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public Class<?> getDramaturgaClass() {
        return dramaturgaClass;
    }

    public void setDramaturgaClass(Class<?> dramaturgaClass) {
        this.dramaturgaClass = dramaturgaClass;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        // Returns the author name and key separated by a space.
        return this.getNombreAutora()+" "+ this.getKey();
    }
}
