create table level (lid varchar(32) primary key, brand varchar(16), name varchar(64), min_age double, max_age double);
create table play_title (id varchar(32) primary key, name varchar(64), min_days int);
create table fans_relation (brand varchar(16), uid varchar(32), follow_uid varchar(32), create_time bigint,
  primary key (brand, uid, follow_uid));
create table user_sign (puid varchar(32), suid varchar(32), sign_date varchar(10), primary key (suid, sign_date));
create table reservation (id int auto_increment primary key, brand varchar(16), uid varchar(32), phone varchar(20),
  name varchar(64), school_id varchar(32), status int, create_time bigint);
