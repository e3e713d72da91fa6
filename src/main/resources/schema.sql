create table if not exists caja (
    id integer primary key autoincrement,
    fecha text not null unique
);

create table if not exists tipos_ingreso (
    id integer primary key autoincrement,
    nombre text not null unique
);

create table if not exists ingresos (
    id integer primary key autoincrement,
    valor integer not null default 0,
    nro_z_inicial text,
    nro_z_final text,
    nro_inicial text,
    nro_final text,
    tipo_ingreso_id integer not null references tipos_ingreso (id),
    caja_id integer not null references caja (id)
);

create table if not exists tipos_egreso (
    id integer primary key autoincrement,
    nombre text not null unique
);

create table if not exists egresos (
    id integer primary key autoincrement,
    nro text,
    descripcion text,
    valor integer not null default 0,
    tipo_egreso_id integer not null references tipos_egreso (id),
    caja_id integer not null references caja (id)
);

create table if not exists efectivo (
    id integer primary key autoincrement,
    diez integer not null default 0,
    cincuenta integer not null default 0,
    cien integer not null default 0,
    quinientos integer not null default 0,
    mil integer not null default 0,
    dos_mil integer not null default 0,
    cinco_mil integer not null default 0,
    diez_mil integer not null default 0,
    veinte_mil integer not null default 0,
    caja_id integer not null references caja (id)
);

create table if not exists documentos (
    id integer primary key autoincrement,
    tarjetas integer not null default 0,
    cheques integer not null default 0,
    retiros integer not null default 0,
    caja_id integer not null references caja (id)
);

create table if not exists estado_resultado (
    id integer primary key autoincrement,
    mes text not null unique,
    costo_venta integer not null default 0,
    cuenta_corriente_factura integer not null default 0,
    cuenta_corriente_boleta integer not null default 0,
    cuenta_corriente_sin_respaldo integer not null default 0,
    remuneraciones integer not null default 0,
    finiquitos integer not null default 0,
    aguinaldo integer not null default 0,
    bonos_personal integer not null default 0,
    honorarios_contador integer not null default 0,
    arriendo integer not null default 0,
    agua integer not null default 0,
    luz integer not null default 0,
    gas integer not null default 0,
    telefono integer not null default 0,
    otro_servicio integer not null default 0,
    ppm real not null default 0,
    ivaFavor integer not null default 0
);

create table if not exists tipos_detalle (
    id integer primary key autoincrement,
    nombre text not null unique
);

create table if not exists detalles (
    id integer primary key autoincrement,
    valor integer not null default 0,
    descripcion text,
    tipo_detalle_id integer not null references tipos_detalle (id),
    estado_resultado_id integer not null references estado_resultado (id)
);

insert or ignore into tipos_ingreso (id, nombre) values (1, 'Boleta Fiscal');
insert or ignore into tipos_ingreso (id, nombre) values (2, 'Boleta Manual');
insert or ignore into tipos_ingreso (id, nombre) values (3, 'Factura');
insert or ignore into tipos_ingreso (id, nombre) values (4, 'Guia');
insert or ignore into tipos_ingreso (id, nombre) values (5, 'Boleta Exenta');

insert or ignore into tipos_egreso (id, nombre) values (1, 'Factura Materia Prima');
insert or ignore into tipos_egreso (id, nombre) values (2, 'Factura Gastos Generales');
insert or ignore into tipos_egreso (id, nombre) values (3, 'Gasto General Con Boleta');
insert or ignore into tipos_egreso (id, nombre) values (4, 'Gasto General Sin Respaldo');
insert or ignore into tipos_egreso (id, nombre) values (5, 'Pago Partime');

create table if not exists calculo_fondo (
    id integer primary key autoincrement,
    valor integer not null default 0,
    descripcion text,
    caja_id integer not null references caja (id)
);
